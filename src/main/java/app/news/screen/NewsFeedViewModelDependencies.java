/*
 * Holds the five providers the news feed view model needs, so the factory can resolve them only
 * when a view model is actually created.
 */
package app.news.screen;

import android.app.Application;

import javax.inject.Provider;

import app.domain.interactors.ConsumerInteractor;
import app.core.shared.data.domain.interactor.NewsFeedInteractor;
import app.domain.interactors.ShopsInteractor;

import ua.com.wl.data.properties.Configurator;

public final class NewsFeedViewModelDependencies {
    public final Provider<NewsFeedInteractor> newsFeedInteractorProvider;
    public final Provider<Application> applicationProvider;
    public final Provider<Configurator> configuratorProvider;
    public final Provider<ConsumerInteractor> consumerInteractorProvider;
    public final Provider<ShopsInteractor> shopsInteractorProvider;

    /**
     * The parameter order (application, configurator, consumer, shops, news feed) differs from the
     * field declaration order. Callers must match the parameters, not the fields.
     */
    public NewsFeedViewModelDependencies(Provider<Application> applicationProvider, Provider<Configurator> configuratorProvider, Provider<ConsumerInteractor> consumerInteractorProvider, Provider<ShopsInteractor> shopsInteractorProvider, Provider<NewsFeedInteractor> newsFeedInteractorProvider) {
        this.applicationProvider = applicationProvider;
        this.configuratorProvider = configuratorProvider;
        this.consumerInteractorProvider = consumerInteractorProvider;
        this.shopsInteractorProvider = shopsInteractorProvider;
        this.newsFeedInteractorProvider = newsFeedInteractorProvider;
    }
}
