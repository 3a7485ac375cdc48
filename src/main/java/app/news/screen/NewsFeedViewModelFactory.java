/*
 * Builds the news feed view model from its creation bundle plus instances pulled from the shared
 * dependency holder.
 */
package app.news.screen;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import app.di.factories.ViewModelFactory;

import ua.com.wl.presentation.screens.news.NewsFeedFragmentVM;

public final class NewsFeedViewModelFactory implements ViewModelFactory {
    public final NewsFeedViewModelDependencies dependencies;

    public NewsFeedViewModelFactory(NewsFeedViewModelDependencies newsFeedViewModelDependencies) {
        this.dependencies = newsFeedViewModelDependencies;
    }

    @Override
    public ViewModel create(Bundle bundle) {
        NewsFeedViewModelDependencies newsFeedViewModelDependencies = this.dependencies;
        // get() is called on each provider on every create call, so each new view model receives
        // whatever the providers yield at that moment. The arguments follow NewsFeedFragmentVM's
        // constructor order, which differs from the holder's constructor order.
        return new NewsFeedFragmentVM(bundle, newsFeedViewModelDependencies.applicationProvider.get(), newsFeedViewModelDependencies.configuratorProvider.get(), newsFeedViewModelDependencies.consumerInteractorProvider.get(), newsFeedViewModelDependencies.shopsInteractorProvider.get(), newsFeedViewModelDependencies.newsFeedInteractorProvider.get());
    }
}
