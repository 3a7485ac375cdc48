/*
 * Routes each change of a rubric list to one of two paths. A null or empty list runs the onEmpty
 * callback. A list with items is handed, together with this observer, to launchPagerSetup.
 */
package app.offers.rubrics;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ua.com.wl.data.api.responses.rubrics.Rubric;
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragment;

public final class RubricItemsObserver<T> implements Observer<List<?>> {
    public final RubricsFragment fragment;

    public final Function0<Unit> onEmpty;

    public final Function2<Integer, List<Rubric>, Unit> onNotEmpty;

    public RubricItemsObserver(RubricsFragment fragment, Function0<Unit> onEmpty, Function2<Integer, List<Rubric>, Unit> onNotEmpty) {
        this.fragment = fragment;
        this.onEmpty = onEmpty;
        this.onNotEmpty = onNotEmpty;
    }

    @Override
    public void onChanged(@Nullable List<?> rubrics) {
        // A null list and an empty list are treated the same way.
        boolean isEmpty = true;
        if (rubrics != null && !rubrics.isEmpty()) {
            isEmpty = false;
        }
        if (isEmpty) {
            this.onEmpty.invoke();
        } else {
            // The whole observer goes along with the list, so the setup can reach the fragment and
            // both callbacks.
            RubricItemsLauncherKt.launchPagerSetup(this, rubrics);
        }
    }
}
