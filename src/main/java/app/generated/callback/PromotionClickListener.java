package app.generated.callback;

import android.view.View;

/** A click that a binding hands on to itself with the id of the view's listener. */
public final class PromotionClickListener implements View.OnClickListener {
    final ClickHandler mListener;
    /**
     * The source id lets one handler tell apart the views it listens to.
     */
    final int mSourceId;

    public PromotionClickListener(ClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mListener.onClick(mSourceId, view);
    }

    public interface ClickHandler {
        void onClick(int sourceId, View view);
    }
}
