/*
 * Drives the offer screen's blocking dialogs from the view state. Only Custom states whose payload
 * is an OfferLoadState are handled, and all other states are ignored. Each new dialog is stored in
 * the fragment's scheduleDialog field.
 */
package app.offer.screen;

import android.content.Context;

import androidx.lifecycle.Observer;

import io.uployal.drofabeer.R;

import app.mapping.MappingExtensionsKt;
import app.ui.state.AuthViewState;

import ua.com.wl.presentation.screens.offer.OfferFragment;

public final class OfferStateObserver implements Observer {
    public final OfferFragment fragment;

    public OfferStateObserver(OfferFragment offerFragment) {
        this.fragment = offerFragment;
    }

    @Override
    public final void onChanged(Object value) {
        AuthViewState state = (AuthViewState) value;
        if (state instanceof AuthViewState.Custom) {
            Object payload = ((AuthViewState.Custom) state).payload;
            OfferFragment offerFragment;
            // Any open dialog is dismissed first, so the progress dialog replaces it instead of
            // stacking on top. The progress dialog is created with both boolean flags false.
            if (payload instanceof OfferLoadState.Loading) {
                offerFragment = this.fragment;
                offerFragment.dismissScheduleDialog();
                Context context = this.fragment.requireContext();
                this.fragment.scheduleDialog = MappingExtensionsKt.showProgressDialog(context, this.fragment.getString(R.string.alert_wait), false, false);
            } else if (payload instanceof OfferLoadState.BonusesCollected) {
                // On success, the observer only closes the progress dialog. On failure, it turns
                // the throwable into text with errorMessage, then replaces the dialog with an
                // error dialog that has a close action.
                if (((OfferLoadState.BonusesCollected) payload).isSuccess) {
                    offerFragment = this.fragment;
                    offerFragment.dismissScheduleDialog();
                } else {
                    Context context = this.fragment.requireContext();

                    Throwable th = ((OfferLoadState.BonusesCollected) ((AuthViewState.Custom) state).payload).throwable;

                    String message = MappingExtensionsKt.errorMessage(context, th);
                    this.fragment.dismissScheduleDialog();

                    Context dialogContext = this.fragment.requireContext();
                    this.fragment.scheduleDialog = MappingExtensionsKt.showMessageDialog(dialogContext, this.fragment.getString(R.string.alert_error), message, false, false, null, null, this.fragment.getString(R.string.action_close), null);

                }
            }
        }
    }
}
