package app.offers.rubrics;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import d.e.c.w.l.d_2;

import i.q.j_2;

import java.util.List;

import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragment;
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragment$observeViewModel$1;
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragment$observeViewModel$2;
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragment$observeViewModel$3$1;

/**
 * Routes rubric list updates to an empty handler or to a coroutine that consumes the list.
 */
public final class RubricItemsObserver<T> implements Observer<List<?>> {
    public final RubricsFragment fragment;

    public final RubricsFragment$observeViewModel$1 onEmpty;

    public final RubricsFragment$observeViewModel$2 onNotEmpty;

    public RubricItemsObserver(RubricsFragment fragment, RubricsFragment$observeViewModel$1 onEmpty, RubricsFragment$observeViewModel$2 onNotEmpty) {
        this.fragment = fragment;
        this.onEmpty = onEmpty;
        this.onNotEmpty = onNotEmpty;
    }

    @Override
    public void onChanged(@Nullable List<?> rubrics) {
        boolean isEmpty = true;
        // Null and empty lists are both treated as empty.
        if (rubrics != null && !rubrics.isEmpty()) {
            isEmpty = false;
        }
        if (isEmpty) {
            this.onEmpty.invoke_2();
        } else {
            // The non-empty path runs in a coroutine on the fragment's lifecycle scope; onNotEmpty
            // is not called here.
            d_2.J1(j_2.b(this.fragment), null, null, new RubricsFragment$observeViewModel$3$1(this, rubrics, null), 3, null);
        }
    }
}
