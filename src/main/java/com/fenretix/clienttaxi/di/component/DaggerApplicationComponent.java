/*
 * Builds and holds the taxi client's whole object graph with Dagger: network clients, API
 * services, repositories, use cases, view models and the per-screen injectors. Builder.build
 * creates one component from the application and a fresh NetworkModule, and the constructor calls
 * initialize, which assigns every provider field in dependency order so each later factory
 * receives providers that are already set. inject(IQTaxiApplication) gives the app a
 * DispatchingAndroidInjector whose map links each activity, fragment or service class to a
 * subcomponent factory. Each inner subcomponent then builds its own unscoped use case and view
 * model providers on top of the component's shared singletons and sets the target's fields through
 * the MembersInjector helpers.
 */
package com.fenretix.clienttaxi.di.component;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

import androidx.lifecycle.ViewModel;

import com.fenretix.clienttaxi.app.IQTaxiApplication;
import com.fenretix.clienttaxi.app.IQTaxiApplication_MembersInjector;
import com.fenretix.clienttaxi.app.services.location.UserLocationService;
import com.fenretix.clienttaxi.di.builders.ActivityBuilder_BindAboutServiceActivity;
import com.fenretix.clienttaxi.di.builders.ActivityBuilder_BindActiveOffersActivity;
import com.fenretix.clienttaxi.di.builders.ActivityBuilder_BindActiveOrderActivity;
import com.fenretix.clienttaxi.di.builders.ActivityBuilder_BindCard3DSecureActivity;
import com.fenretix.clienttaxi.di.builders.ActivityBuilder_BindCardVerificationActivity;
import com.fenretix.clienttaxi.di.builders.ActivityBuilder_BindCommentsActivity;
import com.fenretix.clienttaxi.di.builders.ActivityBuilder_BindLaunchScreenActivity;
import com.fenretix.clienttaxi.di.builders.ActivityBuilder_BindLocationSearchActivity;
import com.fenretix.clienttaxi.di.builders.ActivityBuilder_BindLoginActivity;
import com.fenretix.clienttaxi.di.builders.ActivityBuilder_BindMainActivity;
import com.fenretix.clienttaxi.di.builders.ActivityBuilder_BindOnMapLocationActivity;
import com.fenretix.clienttaxi.di.builders.ActivityBuilder_BindPaymentMethodsActivity;
import com.fenretix.clienttaxi.di.builders.ActivityBuilder_BindPlacesActivity;
import com.fenretix.clienttaxi.di.builders.ActivityBuilder_BindPrepareOrderFragment;
import com.fenretix.clienttaxi.di.builders.ActivityBuilder_BindPromotionalCodesActivity;
import com.fenretix.clienttaxi.di.builders.ActivityBuilder_BindRegisterPaymentInstrumentActivity;
import com.fenretix.clienttaxi.di.builders.ActivityBuilder_BindUserHistoryActivity;
import com.fenretix.clienttaxi.di.builders.ActivityBuilder_BindUserLocationService;
import com.fenretix.clienttaxi.di.builders.ActivityBuilder_BindUserOrderHistoryDetailsActivity;
import com.fenretix.clienttaxi.di.builders.ActivityBuilder_BindUserProfileActivity;
import com.fenretix.clienttaxi.di.builders.ActivityBuilder_BindUserSupportActivity;
import com.fenretix.clienttaxi.di.builders.ActivityBuilder_BindVerificationActivity;
import com.fenretix.clienttaxi.di.builders.ActivityBuilder_BindWayPointsActivity;
import com.fenretix.clienttaxi.di.builders.ServiceBuilderModule_ContributeActiveOfferService;
import com.fenretix.clienttaxi.di.builders.ServiceBuilderModule_ContributeActiveOrderService;
import com.fenretix.clienttaxi.di.module.network.NetworkModule;
import com.fenretix.clienttaxi.di.module.network.NetworkModule_ProvideAuthorizationRepositoryFactory;
import com.fenretix.clienttaxi.di.module.network.NetworkModule_ProvideBePaidServiceServiceFactory;
import com.fenretix.clienttaxi.di.module.network.NetworkModule_ProvideCallAdapterFactory;
import com.fenretix.clienttaxi.di.module.network.NetworkModule_ProvideGsonConverterFactoryFactory;
import com.fenretix.clienttaxi.di.module.network.NetworkModule_ProvideHttpClientFactory;
import com.fenretix.clienttaxi.di.module.network.NetworkModule_ProvideIQApiServiceFactory;
import com.fenretix.clienttaxi.di.module.network.NetworkModule_ProvideIQGeocodeServiceFactory;
import com.fenretix.clienttaxi.di.module.network.NetworkModule_ProvideLoggingInterceptorFactory;
import com.fenretix.clienttaxi.di.module.network.NetworkModule_ProvideMapboxTokenServiceFactory;
import com.fenretix.clienttaxi.di.module.network.NetworkModule_ProvideOAuth2ServiceFactory;
import com.fenretix.clienttaxi.di.module.network.NetworkModule_ProvidePicassoLoaderFactory;
import com.fenretix.clienttaxi.di.module.network.NetworkModule_ProvideRetrofitFactory;
import com.fenretix.clienttaxi.di.module.network.NetworkModule_ProvideUpdatesRepositoryFactory;
import com.fenretix.clienttaxi.model.account.DefaultAccountManager;
import com.fenretix.clienttaxi.model.account.DefaultAccountManager_Factory;
import com.fenretix.clienttaxi.model.network.AuthenticationInterceptor;
import com.fenretix.clienttaxi.model.network.AuthenticationInterceptor_Factory;
import com.fenretix.clienttaxi.service.offer.ActiveOfferService;
import com.fenretix.clienttaxi.service.offer.ActiveOfferService_MembersInjector;
import com.fenretix.clienttaxi.service.order.ActiveOrderService;
import com.fenretix.clienttaxi.service.order.ActiveOrderService_MembersInjector;
import com.fenretix.clienttaxi.utils.analytics.FirebaseAppAnalytics;
import com.fenretix.clienttaxi.utils.analytics.FirebaseAppAnalytics_Factory;
import com.fenretix.clienttaxi.view.auth.LoginActivity;
import com.fenretix.clienttaxi.view.auth.LoginActivity_MembersInjector;
import com.fenretix.clienttaxi.view.auth.VerificationActivity;
import com.fenretix.clienttaxi.view.auth.VerificationActivity_MembersInjector;
import com.fenretix.clienttaxi.view.autocomplete.LocationSearchActivity;
import com.fenretix.clienttaxi.view.autocomplete.LocationSearchActivity_MembersInjector;
import com.fenretix.clienttaxi.view.autocomplete.OnMapLocationActivity;
import com.fenretix.clienttaxi.view.autocomplete.OnMapLocationActivity_MembersInjector;
import com.fenretix.clienttaxi.view.common.BaseActivity_MembersInjector;
import com.fenretix.clienttaxi.view.common.nav.BaseNavDrawerActivity_MembersInjector;
import com.fenretix.clienttaxi.view.history.UserOrderHistoryActivity;
import com.fenretix.clienttaxi.view.history.UserOrderHistoryActivity_MembersInjector;
import com.fenretix.clienttaxi.view.history.details.UserOrderHistoryDetailsActivity;
import com.fenretix.clienttaxi.view.history.details.UserOrderHistoryDetailsActivity_MembersInjector;
import com.fenretix.clienttaxi.view.main.MainActivity;
import com.fenretix.clienttaxi.view.main.MainActivity_MembersInjector;
import com.fenretix.clienttaxi.view.main.UserProfileActivity;
import com.fenretix.clienttaxi.view.main.UserProfileActivity_MembersInjector;
import com.fenretix.clienttaxi.view.offer.ActiveOffersActivity;
import com.fenretix.clienttaxi.view.offer.ActiveOffersActivity_MembersInjector;
import com.fenretix.clienttaxi.view.order.active.ActiveOrderActivity;
import com.fenretix.clienttaxi.view.order.active.ActiveOrderActivity_MembersInjector;
import com.fenretix.clienttaxi.view.order.comments.CommentsActivity;
import com.fenretix.clienttaxi.view.order.prepare.PrepareOrderFragment;
import com.fenretix.clienttaxi.view.order.prepare.PrepareOrderFragment_MembersInjector;
import com.fenretix.clienttaxi.view.order.prepare.points.WayPointsActivity;
import com.fenretix.clienttaxi.view.payment.PaymentMethodsActivity;
import com.fenretix.clienttaxi.view.payment.PaymentMethodsActivity_MembersInjector;
import com.fenretix.clienttaxi.view.payment.register.RegisterPaymentInstrumentActivity;
import com.fenretix.clienttaxi.view.payment.register.RegisterPaymentInstrumentActivity_MembersInjector;
import com.fenretix.clienttaxi.view.payment.secure.Card3DSecureActivity;
import com.fenretix.clienttaxi.view.payment.secure.CardVerificationCodeActivity;
import com.fenretix.clienttaxi.view.payment.secure.CardVerificationCodeActivity_MembersInjector;
import com.fenretix.clienttaxi.view.places.PlacesActivity;
import com.fenretix.clienttaxi.view.promotional.PromotionalCodesActivity;
import com.fenretix.clienttaxi.view.promotional.PromotionalCodesActivity_MembersInjector;
import com.fenretix.clienttaxi.view.support.UserSupportActivity;
import com.fenretix.clienttaxi.view.support.UserSupportActivity_MembersInjector;
import com.fenretix.clienttaxi.view.support.about.AboutServiceActivity;
import com.fenretix.clienttaxi.view.welcome.LaunchScreenActivity;
import com.fenretix.clienttaxi.view.welcome.LaunchScreenActivity_MembersInjector;
import com.fenretix.clienttaxi.viewmodel.ViewModelFactory;
import com.fenretix.clienttaxi.viewmodel.auth.LoginViewModel;
import com.fenretix.clienttaxi.viewmodel.auth.LoginViewModel_Factory;
import com.fenretix.clienttaxi.viewmodel.auth.VerificationViewModel;
import com.fenretix.clienttaxi.viewmodel.auth.VerificationViewModel_Factory;
import com.fenretix.clienttaxi.viewmodel.autocomplete.LocationSearchViewModel;
import com.fenretix.clienttaxi.viewmodel.autocomplete.LocationSearchViewModel_Factory;
import com.fenretix.clienttaxi.viewmodel.autocomplete.OnMapLocationViewModel;
import com.fenretix.clienttaxi.viewmodel.autocomplete.OnMapLocationViewModel_Factory;
import com.fenretix.clienttaxi.viewmodel.history.UserOrderHistoryViewModel;
import com.fenretix.clienttaxi.viewmodel.history.UserOrderHistoryViewModel_Factory;
import com.fenretix.clienttaxi.viewmodel.main.MainActivityViewModel;
import com.fenretix.clienttaxi.viewmodel.main.MainActivityViewModel_Factory;
import com.fenretix.clienttaxi.viewmodel.offer.ActiveOffersViewModel;
import com.fenretix.clienttaxi.viewmodel.offer.ActiveOffersViewModel_Factory;
import com.fenretix.clienttaxi.viewmodel.order.ActiveOrderViewModel;
import com.fenretix.clienttaxi.viewmodel.order.ActiveOrderViewModel_Factory;
import com.fenretix.clienttaxi.viewmodel.order.PrepareOrderViewModel;
import com.fenretix.clienttaxi.viewmodel.order.PrepareOrderViewModel_Factory;
import com.fenretix.clienttaxi.viewmodel.payment.PaymentMethodsViewModel;
import com.fenretix.clienttaxi.viewmodel.payment.PaymentMethodsViewModel_Factory;
import com.fenretix.clienttaxi.viewmodel.payment.RegisterPaymentInstrumentViewModel;
import com.fenretix.clienttaxi.viewmodel.payment.RegisterPaymentInstrumentViewModel_Factory;
import com.fenretix.clienttaxi.viewmodel.payment.secure.CardVerificationViewModel;
import com.fenretix.clienttaxi.viewmodel.payment.secure.CardVerificationViewModel_Factory;
import com.fenretix.clienttaxi.viewmodel.profile.UserProfileViewModel;
import com.fenretix.clienttaxi.viewmodel.profile.UserProfileViewModel_Factory;
import com.fenretix.clienttaxi.viewmodel.promotional.PromotionalCodesViewModel;
import com.fenretix.clienttaxi.viewmodel.promotional.PromotionalCodesViewModel_Factory;
import com.fenretix.clienttaxi.viewmodel.support.UserSupportViewModel;
import com.fenretix.clienttaxi.viewmodel.support.UserSupportViewModel_Factory;
import com.squareup.picasso.Picasso;
import com.renbelor.data.network.service.BePaidService;
import com.renbelor.data.network.service.MapBoxService;
import com.renbelor.data.network.service.OAuth2Service;
import com.renbelor.data.network.service.iQApiService;
import com.renbelor.data.network.service.iQGeocodeService;
import com.renbelor.data.repository.account.UserAccountRepositoryImpl;
import com.renbelor.data.repository.account.UserAccountRepositoryImpl_Factory;
import com.renbelor.data.repository.history.OrderHistoryRepositoryImpl;
import com.renbelor.data.repository.history.OrderHistoryRepositoryImpl_Factory;
import com.renbelor.data.repository.location.DriversAroundRepositoryImpl;
import com.renbelor.data.repository.location.DriversAroundRepositoryImpl_Factory;
import com.renbelor.data.repository.location.LocationRepositoryImpl;
import com.renbelor.data.repository.location.LocationRepositoryImpl_Factory;
import com.renbelor.data.repository.order.UserOrderRepositoryImpl;
import com.renbelor.data.repository.order.UserOrderRepositoryImpl_Factory;
import com.renbelor.data.repository.payment.PaymentRepositoryImpl;
import com.renbelor.data.repository.payment.PaymentRepositoryImpl_Factory;
import com.renbelor.data.repository.promotional.PromotionalCodesRepositoryImpl;
import com.renbelor.data.repository.promotional.PromotionalCodesRepositoryImpl_Factory;
import com.renbelor.domain.repository.auth.AuthorizationRepository;
import com.renbelor.domain.repository.updates.AppUpdatesRepository;
import com.renbelor.domain.usecase.account.ChangeUserProfileInfoUsecase;
import com.renbelor.domain.usecase.account.ChangeUserProfileInfoUsecase_Factory;
import com.renbelor.domain.usecase.account.GetUserProfileUsecase;
import com.renbelor.domain.usecase.account.GetUserProfileUsecase_Factory;
import com.renbelor.domain.usecase.account.UploadUserAvatarUsecase;
import com.renbelor.domain.usecase.account.UploadUserAvatarUsecase_Factory;
import com.renbelor.domain.usecase.auth.AuthorizeUserUsecase;
import com.renbelor.domain.usecase.auth.AuthorizeUserUsecase_Factory;
import com.renbelor.domain.usecase.auth.GenerateOtpUsecase;
import com.renbelor.domain.usecase.auth.GenerateOtpUsecase_Factory;
import com.renbelor.domain.usecase.autocomplete.GetAutoCompleteUsecase;
import com.renbelor.domain.usecase.autocomplete.GetAutoCompleteUsecase_Factory;
import com.renbelor.domain.usecase.history.GetOrderHistoryUsecase;
import com.renbelor.domain.usecase.history.GetOrderHistoryUsecase_Factory;
import com.renbelor.domain.usecase.location.GetDriversAroundUsecase;
import com.renbelor.domain.usecase.location.GetDriversAroundUsecase_Factory;
import com.renbelor.domain.usecase.location.GetLocationPointUsecase;
import com.renbelor.domain.usecase.location.GetLocationPointUsecase_Factory;
import com.renbelor.domain.usecase.order.AcceptOfferUsecase;
import com.renbelor.domain.usecase.order.AcceptOfferUsecase_Factory;
import com.renbelor.domain.usecase.order.AddToFavoriteUsecase;
import com.renbelor.domain.usecase.order.AddToFavoriteUsecase_Factory;
import com.renbelor.domain.usecase.order.CancelOfferUsecase;
import com.renbelor.domain.usecase.order.CancelOfferUsecase_Factory;
import com.renbelor.domain.usecase.order.CancelOrderUsecase;
import com.renbelor.domain.usecase.order.CancelOrderUsecase_Factory;
import com.renbelor.domain.usecase.order.ContinueCreateOrderUsecase;
import com.renbelor.domain.usecase.order.ContinueCreateOrderUsecase_Factory;
import com.renbelor.domain.usecase.order.ContinueOrderUsecase;
import com.renbelor.domain.usecase.order.ContinueOrderUsecase_Factory;
import com.renbelor.domain.usecase.order.GetOrderCostUsecase;
import com.renbelor.domain.usecase.order.GetOrderCostUsecase_Factory;
import com.renbelor.domain.usecase.order.GoingOutUsecase;
import com.renbelor.domain.usecase.order.GoingOutUsecase_Factory;
import com.renbelor.domain.usecase.order.LeaveFeedBackUsecase;
import com.renbelor.domain.usecase.order.LeaveFeedBackUsecase_Factory;
import com.renbelor.domain.usecase.order.ListenActiveOrderUsecase;
import com.renbelor.domain.usecase.order.ListenActiveOrderUsecase_Factory;
import com.renbelor.domain.usecase.order.ParseOffersUsecase;
import com.renbelor.domain.usecase.order.PayDoneUsecase;
import com.renbelor.domain.usecase.order.PayDoneUsecase_Factory;
import com.renbelor.domain.usecase.order.PrepareOrderUsecase;
import com.renbelor.domain.usecase.order.PrepareOrderUsecase_Factory;
import com.renbelor.domain.usecase.order.RemoveFromFavoriteUsecase;
import com.renbelor.domain.usecase.order.RemoveFromFavoriteUsecase_Factory;
import com.renbelor.domain.usecase.order.RemoveOrderUsecase;
import com.renbelor.domain.usecase.order.RemoveOrderUsecase_Factory;
import com.renbelor.domain.usecase.payment.ChangePaymentInstrumentUseCase;
import com.renbelor.domain.usecase.payment.ChangePaymentInstrumentUseCase_Factory;
import com.renbelor.domain.usecase.payment.DeletePaymentInstrumentUsecase;
import com.renbelor.domain.usecase.payment.DeletePaymentInstrumentUsecase_Factory;
import com.renbelor.domain.usecase.payment.GetAllPaymentInstrumentsUsecase;
import com.renbelor.domain.usecase.payment.GetAllPaymentInstrumentsUsecase_Factory;
import com.renbelor.domain.usecase.payment.RegisterPaymentInstrumentUsecase;
import com.renbelor.domain.usecase.payment.RegisterPaymentInstrumentUsecase_Factory;
import com.renbelor.domain.usecase.promotional.GetAllPromotionalCodesUsecase;
import com.renbelor.domain.usecase.promotional.GetAllPromotionalCodesUsecase_Factory;
import com.renbelor.domain.usecase.promotional.RegisterPromotionalCodeUsecase;
import com.renbelor.domain.usecase.promotional.RegisterPromotionalCodeUsecase_Factory;
import com.renbelor.domain.usecase.recovery.RestoreOrderUsecase;
import com.renbelor.domain.usecase.recovery.RestoreOrderUsecase_Factory;
import com.renbelor.domain.usecase.support.RequestSupportFeedbackUsecase;
import com.renbelor.domain.usecase.support.RequestSupportFeedbackUsecase_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerApplication;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The outer component owns the app-wide singletons, each wrapped in a DoubleCheck provider, and
 * the non-static inner subcomponent classes reach them through DaggerApplicationComponent.this.
 * The whole graph is assigned once, during construction, and no method reassigns a field
 * afterwards, so it stays fixed for the life of the component. The unchecked warnings come from
 * the raw Provider casts that pass typed providers into factories and maps whose declared generic
 * types differ.
 */
@SuppressWarnings("unchecked")
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Singleton Retrofit call adapter factory. It is passed to the Mapbox, OAuth2, geocode and
   * BePaid service factories and to the main Retrofit instance, so all five clients share one
   * adapter object.
   */
  private Provider<CallAdapter.Factory> provideCallAdapterProvider;

  /**
   * Wraps the single application object given to the builder; each get() returns that same
   * instance. This is how the application reaches the network, analytics, interceptor and Picasso
   * factories, which expect a Provider rather than a plain object.
   */
  private Provider<IQTaxiApplication> applicationProvider;

  /**
   * Singleton Gson converter factory, shared by the same five clients that share the call adapter,
   * so they all use one converter object.
   */
  private Provider<GsonConverterFactory> provideGsonConverterFactoryProvider;

  /**
   * Singleton HTTP logging interceptor. It goes to the main OkHttpClient factory and also straight
   * to the Mapbox, OAuth2, geocode and BePaid factories, so one instance is shared across all of
   * them.
   */
  private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

  /**
   * Singleton Mapbox token service. The first get() happens in injectIQTaxiApplication, so the
   * service and the shared call adapter, converter and logging interceptor it depends on are
   * created as soon as the application is injected.
   */
  private Provider<MapBoxService> provideMapboxTokenServiceProvider;

  /**
   * Singleton analytics object built from the application. Every activity subcomponent and the
   * prepare-order fragment subcomponent read this provider, so all screens report through the same
   * instance.
   */
  private Provider<FirebaseAppAnalytics> firebaseAppAnalyticsProvider;

  /**
   * Singleton OAuth2 client built from the call adapter, converter, logging interceptor and
   * application. It is not given the shared OkHttpClient provider; its only consumer here is the
   * authorization repository.
   */
  private Provider<OAuth2Service> provideOAuth2ServiceProvider;

  /**
   * Unscoped, because it is not wrapped in DoubleCheck: each get() builds a new
   * DefaultAccountManager from the application. The interceptor, the Picasso loader and every
   * verification view model therefore end up with separate instances rather than one shared
   * object.
   */
  private Provider<DefaultAccountManager> defaultAccountManagerProvider;

  /**
   * Singleton authorization repository on top of the OAuth2 service. It feeds the authentication
   * interceptor and the OTP and authorize-user use cases in the login and verification
   * subcomponents.
   */
  private Provider<AuthorizationRepository> provideAuthorizationRepositoryProvider;

  /**
   * Singleton interceptor built from the application, the account manager provider and the
   * authorization repository. It is passed to the OkHttpClient factory and nowhere else.
   */
  private Provider<AuthenticationInterceptor> authenticationInterceptorProvider;

  /**
   * Singleton OkHttpClient built with the authentication interceptor, the application and the
   * logging interceptor. Only the main Retrofit factory receives it.
   */
  private Provider<OkHttpClient> provideHttpClientProvider;

  /**
   * Singleton Retrofit that combines the shared call adapter, the Gson converter and the
   * OkHttpClient above. The iQ API service is its only consumer in this component.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Singleton iQ API service. Every repository built here except LocationRepositoryImpl takes it,
   * PaymentRepositoryImpl together with the BePaid service, and so does the updates repository.
   */
  private Provider<iQApiService> provideIQApiServiceProvider;

  /**
   * Singleton app-updates repository on the iQ API service. Only the launch screen receives it.
   */
  private Provider<AppUpdatesRepository> provideUpdatesRepositoryProvider;

  /**
   * Singleton Picasso image loader built from the application and the account manager provider. It
   * is injected into the nav-drawer screens, the profile screen and the order-history details
   * screen, so they share one image cache object.
   */
  private Provider<Picasso> providePicassoLoaderProvider;

  /**
   * Singleton geocode service. It is the only input of LocationRepositoryImpl, which the main,
   * location search, on-map location and order history subcomponents each build.
   */
  private Provider<iQGeocodeService> provideIQGeocodeServiceProvider;

  /**
   * Singleton BePaid service, used only as the second argument to PaymentRepositoryImpl in the
   * payment methods, register payment instrument and active order subcomponents.
   */
  private Provider<BePaidService> provideBePaidServiceServiceProvider;

  /**
   * From here to the end of the provider fields, each provider returns a new subcomponent factory
   * on every get(). They become the values of the android injector map, one for each injectable
   * Android class.
   */
  private Provider<
          ActivityBuilder_BindUserLocationService.UserLocationServiceSubcomponent.Factory>
      userLocationServiceSubcomponentFactoryProvider;

  private Provider<
          ActivityBuilder_BindLaunchScreenActivity.LaunchScreenActivitySubcomponent.Factory>
      launchScreenActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindLoginActivity.LoginActivitySubcomponent.Factory>
      loginActivitySubcomponentFactoryProvider;

  private Provider<
          ActivityBuilder_BindVerificationActivity.VerificationActivitySubcomponent.Factory>
      verificationActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindMainActivity.MainActivitySubcomponent.Factory>
      mainActivitySubcomponentFactoryProvider;

  private Provider<
          ActivityBuilder_BindUserProfileActivity.UserProfileActivitySubcomponent.Factory>
      userProfileActivitySubcomponentFactoryProvider;

  private Provider<
          ActivityBuilder_BindLocationSearchActivity.LocationSearchActivitySubcomponent.Factory>
      locationSearchActivitySubcomponentFactoryProvider;

  private Provider<
          ActivityBuilder_BindOnMapLocationActivity.OnMapLocationActivitySubcomponent.Factory>
      onMapLocationActivitySubcomponentFactoryProvider;

  private Provider<
          ActivityBuilder_BindUserHistoryActivity.UserOrderHistoryActivitySubcomponent.Factory>
      userOrderHistoryActivitySubcomponentFactoryProvider;

  private Provider<
          ActivityBuilder_BindPaymentMethodsActivity.PaymentMethodsActivitySubcomponent.Factory>
      paymentMethodsActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindPlacesActivity.PlacesActivitySubcomponent.Factory>
      placesActivitySubcomponentFactoryProvider;

  private Provider<
          ActivityBuilder_BindRegisterPaymentInstrumentActivity
              .RegisterPaymentInstrumentActivitySubcomponent
              .Factory>
      registerPaymentInstrumentActivitySubcomponentFactoryProvider;

  private Provider<
          ActivityBuilder_BindPromotionalCodesActivity.PromotionalCodesActivitySubcomponent.Factory>
      promotionalCodesActivitySubcomponentFactoryProvider;

  private Provider<
          ActivityBuilder_BindPrepareOrderFragment.PrepareOrderFragmentSubcomponent.Factory>
      prepareOrderFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindWayPointsActivity.WayPointsActivitySubcomponent.Factory>
      wayPointsActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindCommentsActivity.CommentsActivitySubcomponent.Factory>
      commentsActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindActiveOffersActivity.ActiveOffersActivitySubcomponent.Factory>
      activeOffersActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindActiveOrderActivity.ActiveOrderActivitySubcomponent.Factory>
      activeOrderActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindCard3DSecureActivity.Card3DSecureActivitySubcomponent.Factory>
      card3DSecureActivitySubcomponentFactoryProvider;

  private Provider<
          ActivityBuilder_BindCardVerificationActivity.CardVerificationCodeActivitySubcomponent
              .Factory>
      cardVerificationCodeActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindUserSupportActivity.UserSupportActivitySubcomponent.Factory>
      userSupportActivitySubcomponentFactoryProvider;

  private Provider<
          ActivityBuilder_BindAboutServiceActivity.AboutServiceActivitySubcomponent.Factory>
      aboutServiceActivitySubcomponentFactoryProvider;

  private Provider<
          ActivityBuilder_BindUserOrderHistoryDetailsActivity
              .UserOrderHistoryDetailsActivitySubcomponent
              .Factory>
      userOrderHistoryDetailsActivitySubcomponentFactoryProvider;

  private Provider<
          ServiceBuilderModule_ContributeActiveOfferService.ActiveOfferServiceSubcomponent.Factory>
      activeOfferServiceSubcomponentFactoryProvider;

  private Provider<
          ServiceBuilderModule_ContributeActiveOrderService.ActiveOrderServiceSubcomponent.Factory>
      activeOrderServiceSubcomponentFactoryProvider;

  /**
   * Stored so getDefaultAccountManager can build account managers whenever a subcomponent injects
   * a screen; initialize works from its own parameter instead.
   */
  private final IQTaxiApplication application;

  /**
   * Private, so the only way in is the builder, which has already rejected a null application. The
   * field is assigned before initialize runs, so later reads through getDefaultAccountManager see
   * the application.
   */
  private DaggerApplicationComponent(NetworkModule networkModuleParam, IQTaxiApplication application) {
    this.application = application;

    initialize(networkModuleParam, application);
  }

  /**
   * Returns a fresh builder each time; application(...) must be called before build(), otherwise
   * build() throws.
   */
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds the class-to-factory map that DispatchingAndroidInjector searches when an activity,
   * fragment or service asks to be injected. The map is rebuilt on every call, but it wraps the
   * same provider fields, so the factories it yields are always created fresh by those providers.
   * Adding a new screen means adding a field, assigning its provider in initialize and adding a
   * put here.
   */
  @SuppressWarnings("unchecked")
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getAndroidInjectorFactories() {
    // The size hint of 25 matches the 25 put calls below: three services, one fragment and
    // twenty-one activities. The raw casts widen each specific factory provider to the shared
    // Provider<AndroidInjector.Factory<?>> value type that the map requires.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(25)
        .put(UserLocationService.class, (Provider) userLocationServiceSubcomponentFactoryProvider)
        .put(LaunchScreenActivity.class, (Provider) launchScreenActivitySubcomponentFactoryProvider)
        .put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider)
        .put(VerificationActivity.class, (Provider) verificationActivitySubcomponentFactoryProvider)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider)
        .put(UserProfileActivity.class, (Provider) userProfileActivitySubcomponentFactoryProvider)
        .put(
            LocationSearchActivity.class,
            (Provider) locationSearchActivitySubcomponentFactoryProvider)
        .put(
            OnMapLocationActivity.class,
            (Provider) onMapLocationActivitySubcomponentFactoryProvider)
        .put(
            UserOrderHistoryActivity.class,
            (Provider) userOrderHistoryActivitySubcomponentFactoryProvider)
        .put(
            PaymentMethodsActivity.class,
            (Provider) paymentMethodsActivitySubcomponentFactoryProvider)
        .put(PlacesActivity.class, (Provider) placesActivitySubcomponentFactoryProvider)
        .put(
            RegisterPaymentInstrumentActivity.class,
            (Provider) registerPaymentInstrumentActivitySubcomponentFactoryProvider)
        .put(
            PromotionalCodesActivity.class,
            (Provider) promotionalCodesActivitySubcomponentFactoryProvider)
        .put(
            PrepareOrderFragment.class,
            (Provider) prepareOrderFragmentSubcomponentFactoryProvider)
        .put(WayPointsActivity.class, (Provider) wayPointsActivitySubcomponentFactoryProvider)
        .put(CommentsActivity.class, (Provider) commentsActivitySubcomponentFactoryProvider)
        .put(
            ActiveOffersActivity.class,
            (Provider) activeOffersActivitySubcomponentFactoryProvider)
        .put(ActiveOrderActivity.class, (Provider) activeOrderActivitySubcomponentFactoryProvider)
        .put(Card3DSecureActivity.class, (Provider) card3DSecureActivitySubcomponentFactoryProvider)
        .put(
            CardVerificationCodeActivity.class,
            (Provider) cardVerificationCodeActivitySubcomponentFactoryProvider)
        .put(
            UserSupportActivity.class,
            (Provider) userSupportActivitySubcomponentFactoryProvider)
        .put(
            AboutServiceActivity.class,
            (Provider) aboutServiceActivitySubcomponentFactoryProvider)
        .put(
            UserOrderHistoryDetailsActivity.class,
            (Provider) userOrderHistoryDetailsActivitySubcomponentFactoryProvider)
        .put(
            ActiveOfferService.class,
            (Provider) activeOfferServiceSubcomponentFactoryProvider)
        .put(
            ActiveOrderService.class,
            (Provider) activeOrderServiceSubcomponentFactoryProvider)
        .build();
  }

  /**
   * Creates a new dispatcher on each call from the class-keyed map and an empty string-keyed map,
   * so lookups rely on the class keys alone. The application, each activity and the fragment each
   * get their own dispatcher instance, all backed by the same providers.
   */
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(
        getAndroidInjectorFactories(),
        Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Builds a new account manager from the stored application on each call. The launch screen and
   * each nav-drawer screen get separate instances this way, distinct from those produced by
   * defaultAccountManagerProvider.
   */
  private DefaultAccountManager getDefaultAccountManager() {
    return new DefaultAccountManager(application);
  }

  /**
   * Assigns every provider field in two blocks. The first installs the 25 subcomponent factory
   * providers, which depend on nothing. The second builds the network graph in dependency order:
   * each create call receives a field's current value, so a provider used before its own
   * assignment would be passed as null and fail only on its first get(). For example
   * authenticationInterceptorProvider must come after defaultAccountManagerProvider and
   * provideAuthorizationRepositoryProvider, and provideHttpClientProvider after the interceptor.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final NetworkModule networkModuleParam, final IQTaxiApplication application) {
    // Anonymous providers rather than stored instances: each get() makes a new factory object. The
    // factories are non-static inner classes, so the subcomponents they create can reach the outer
    // component's singletons.
    this.userLocationServiceSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindUserLocationService.UserLocationServiceSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindUserLocationService.UserLocationServiceSubcomponent.Factory
              get() {
            return new UserLocationServiceSubcomponentFactory();
          }
        };
    this.launchScreenActivitySubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindLaunchScreenActivity.LaunchScreenActivitySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindLaunchScreenActivity.LaunchScreenActivitySubcomponent.Factory
              get() {
            return new LaunchScreenActivitySubcomponentFactory();
          }
        };
    // The login and verification factories create subcomponents with the same wiring; each exposes
    // both the login and the verification view model to its screen.
    this.loginActivitySubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindLoginActivity.LoginActivitySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindLoginActivity.LoginActivitySubcomponent.Factory get() {
            return new LoginActivitySubcomponentFactory();
          }
        };
    this.verificationActivitySubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindVerificationActivity.VerificationActivitySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindVerificationActivity.VerificationActivitySubcomponent.Factory
              get() {
            return new VerificationActivitySubcomponentFactory();
          }
        };
    this.mainActivitySubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindMainActivity.MainActivitySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindMainActivity.MainActivitySubcomponent.Factory get() {
            return new MainActivitySubcomponentFactory();
          }
        };
    this.userProfileActivitySubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindUserProfileActivity.UserProfileActivitySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindUserProfileActivity.UserProfileActivitySubcomponent.Factory
              get() {
            return new UserProfileActivitySubcomponentFactory();
          }
        };
    this.locationSearchActivitySubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindLocationSearchActivity.LocationSearchActivitySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindLocationSearchActivity.LocationSearchActivitySubcomponent
                  .Factory
              get() {
            return new LocationSearchActivitySubcomponentFactory();
          }
        };
    this.onMapLocationActivitySubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindOnMapLocationActivity.OnMapLocationActivitySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindOnMapLocationActivity.OnMapLocationActivitySubcomponent.Factory
              get() {
            return new OnMapLocationActivitySubcomponentFactory();
          }
        };
    this.userOrderHistoryActivitySubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindUserHistoryActivity.UserOrderHistoryActivitySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindUserHistoryActivity.UserOrderHistoryActivitySubcomponent
                  .Factory
              get() {
            return new UserOrderHistoryActivitySubcomponentFactory();
          }
        };
    this.paymentMethodsActivitySubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindPaymentMethodsActivity.PaymentMethodsActivitySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindPaymentMethodsActivity.PaymentMethodsActivitySubcomponent
                  .Factory
              get() {
            return new PaymentMethodsActivitySubcomponentFactory();
          }
        };
    this.placesActivitySubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindPlacesActivity.PlacesActivitySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindPlacesActivity.PlacesActivitySubcomponent.Factory get() {
            return new PlacesActivitySubcomponentFactory();
          }
        };
    this.registerPaymentInstrumentActivitySubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindRegisterPaymentInstrumentActivity
            .RegisterPaymentInstrumentActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityBuilder_BindRegisterPaymentInstrumentActivity
                  .RegisterPaymentInstrumentActivitySubcomponent.Factory
              get() {
            return new RegisterPaymentInstrumentActivitySubcomponentFactory();
          }
        };
    this.promotionalCodesActivitySubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindPromotionalCodesActivity.PromotionalCodesActivitySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindPromotionalCodesActivity.PromotionalCodesActivitySubcomponent
                  .Factory
              get() {
            return new PromotionalCodesActivitySubcomponentFactory();
          }
        };
    // The only fragment entry; its subcomponent uses fragment injectors instead of the activity
    // ones.
    this.prepareOrderFragmentSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindPrepareOrderFragment.PrepareOrderFragmentSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindPrepareOrderFragment.PrepareOrderFragmentSubcomponent.Factory
              get() {
            return new PrepareOrderFragmentSubcomponentFactory();
          }
        };
    this.wayPointsActivitySubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindWayPointsActivity.WayPointsActivitySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindWayPointsActivity.WayPointsActivitySubcomponent.Factory get() {
            return new WayPointsActivitySubcomponentFactory();
          }
        };
    this.commentsActivitySubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindCommentsActivity.CommentsActivitySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindCommentsActivity.CommentsActivitySubcomponent.Factory get() {
            return new CommentsActivitySubcomponentFactory();
          }
        };
    this.activeOffersActivitySubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindActiveOffersActivity.ActiveOffersActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityBuilder_BindActiveOffersActivity.ActiveOffersActivitySubcomponent.Factory
              get() {
            return new ActiveOffersActivitySubcomponentFactory();
          }
        };
    this.activeOrderActivitySubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindActiveOrderActivity.ActiveOrderActivitySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindActiveOrderActivity.ActiveOrderActivitySubcomponent.Factory
              get() {
            return new ActiveOrderActivitySubcomponentFactory();
          }
        };
    this.card3DSecureActivitySubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindCard3DSecureActivity.Card3DSecureActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityBuilder_BindCard3DSecureActivity.Card3DSecureActivitySubcomponent.Factory
              get() {
            return new Card3DSecureActivitySubcomponentFactory();
          }
        };
    this.cardVerificationCodeActivitySubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindCardVerificationActivity
            .CardVerificationCodeActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityBuilder_BindCardVerificationActivity
                  .CardVerificationCodeActivitySubcomponent.Factory
              get() {
            return new CardVerificationCodeActivitySubcomponentFactory();
          }
        };
    this.userSupportActivitySubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindUserSupportActivity.UserSupportActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityBuilder_BindUserSupportActivity.UserSupportActivitySubcomponent.Factory
              get() {
            return new UserSupportActivitySubcomponentFactory();
          }
        };
    this.aboutServiceActivitySubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindAboutServiceActivity.AboutServiceActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityBuilder_BindAboutServiceActivity.AboutServiceActivitySubcomponent.Factory
              get() {
            return new AboutServiceActivitySubcomponentFactory();
          }
        };
    this.userOrderHistoryDetailsActivitySubcomponentFactoryProvider =
        new Provider<
            ActivityBuilder_BindUserOrderHistoryDetailsActivity
                .UserOrderHistoryDetailsActivitySubcomponent
                .Factory>() {
          @Override
          public ActivityBuilder_BindUserOrderHistoryDetailsActivity
                  .UserOrderHistoryDetailsActivitySubcomponent.Factory
              get() {
            return new UserOrderHistoryDetailsActivitySubcomponentFactory();
          }
        };
    // The last two entries serve the order and offer services; their subcomponents inject one use
    // case each and set no android injector or analytics.
    this.activeOfferServiceSubcomponentFactoryProvider =
        new Provider<ServiceBuilderModule_ContributeActiveOfferService.ActiveOfferServiceSubcomponent
            .Factory>() {
          @Override
          public ServiceBuilderModule_ContributeActiveOfferService.ActiveOfferServiceSubcomponent
                  .Factory
              get() {
            return new ActiveOfferServiceSubcomponentFactory();
          }
        };
    this.activeOrderServiceSubcomponentFactoryProvider =
        new Provider<
            ServiceBuilderModule_ContributeActiveOrderService.ActiveOrderServiceSubcomponent
                .Factory>() {
          @Override
          public ServiceBuilderModule_ContributeActiveOrderService.ActiveOrderServiceSubcomponent
                  .Factory
              get() {
            return new ActiveOrderServiceSubcomponentFactory();
          }
        };
    // The call adapter, converter and logging interceptor come first because almost every client
    // factory below takes them.
    this.provideCallAdapterProvider =
        DoubleCheck.provider(NetworkModule_ProvideCallAdapterFactory.create(networkModuleParam));
    // Assigned before any factory that takes the application, which includes the Mapbox,
    // analytics, OAuth2, account manager, interceptor, client, Picasso, geocode and BePaid
    // providers.
    this.applicationProvider = InstanceFactory.create(application);
    this.provideGsonConverterFactoryProvider =
        DoubleCheck.provider(NetworkModule_ProvideGsonConverterFactoryFactory.create(networkModuleParam));
    this.provideLoggingInterceptorProvider =
        DoubleCheck.provider(NetworkModule_ProvideLoggingInterceptorFactory.create(networkModuleParam));
    // Argument order follows each factory's create signature: here the application comes second,
    // while the OAuth2 and geocode factories take it last. Swapping same-typed providers would
    // still compile, so the order has to be checked against the factory.
    this.provideMapboxTokenServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideMapboxTokenServiceFactory.create(
                networkModuleParam,
                provideCallAdapterProvider,
                applicationProvider,
                provideGsonConverterFactoryProvider,
                provideLoggingInterceptorProvider));
    // The raw cast drops the generic type of applicationProvider so it matches the factory's
    // parameter. DoubleCheck makes the analytics object a singleton.
    this.firebaseAppAnalyticsProvider =
        DoubleCheck.provider(FirebaseAppAnalytics_Factory.create((Provider) applicationProvider));
    this.provideOAuth2ServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOAuth2ServiceFactory.create(
                networkModuleParam,
                provideCallAdapterProvider,
                provideGsonConverterFactoryProvider,
                provideLoggingInterceptorProvider,
                applicationProvider));
    // Not wrapped in DoubleCheck, so it stays unscoped and each get() runs the factory again. It
    // must be assigned before the interceptor and Picasso providers, which capture it.
    this.defaultAccountManagerProvider =
        DefaultAccountManager_Factory.create((Provider) applicationProvider);
    // Depends only on the OAuth2 service provider, which is why that provider is assigned just
    // above.
    this.provideAuthorizationRepositoryProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideAuthorizationRepositoryFactory.create(
                networkModuleParam, provideOAuth2ServiceProvider));
    // Receives the account manager provider itself rather than an instance. Because that provider
    // is unscoped, every get() made on it yields a new DefaultAccountManager.
    this.authenticationInterceptorProvider =
        DoubleCheck.provider(
            AuthenticationInterceptor_Factory.create(
                (Provider) applicationProvider,
                (Provider) defaultAccountManagerProvider,
                provideAuthorizationRepositoryProvider));
    // The client depends on the interceptor, so it must follow it; the chain then continues in
    // strict order: client, Retrofit, iQ API service, updates repository.
    this.provideHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideHttpClientFactory.create(
                networkModuleParam,
                authenticationInterceptorProvider,
                applicationProvider,
                provideLoggingInterceptorProvider));
    // Retrofit reuses the same call adapter and converter singletons as the standalone clients,
    // together with the OkHttpClient singleton.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRetrofitFactory.create(
                networkModuleParam,
                provideCallAdapterProvider,
                provideGsonConverterFactoryProvider,
                provideHttpClientProvider));
    // Built only from the main Retrofit, so this service's calls go through the client that
    // carries the authentication interceptor.
    this.provideIQApiServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideIQApiServiceFactory.create(
                networkModuleParam, provideRetrofitProvider));
    // Must follow the iQ API service provider, which is its only input besides the module.
    this.provideUpdatesRepositoryProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideUpdatesRepositoryFactory.create(
                networkModuleParam, provideIQApiServiceProvider));
    // Takes the application and account manager providers as raw-cast providers. DoubleCheck runs
    // the module method once, so the Picasso singleton is built only once.
    this.providePicassoLoaderProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidePicassoLoaderFactory.create(
                networkModuleParam,
                (Provider) applicationProvider,
                (Provider) defaultAccountManagerProvider));
    // Built from the shared call adapter, converter, logging interceptor and application, without
    // the OkHttpClient or Retrofit providers.
    this.provideIQGeocodeServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideIQGeocodeServiceFactory.create(
                networkModuleParam,
                provideCallAdapterProvider,
                provideGsonConverterFactoryProvider,
                provideLoggingInterceptorProvider,
                applicationProvider));
    // Same inputs as the Mapbox factory, in the same order: call adapter, application, converter,
    // logging interceptor.
    this.provideBePaidServiceServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideBePaidServiceServiceFactory.create(
                networkModuleParam,
                provideCallAdapterProvider,
                applicationProvider,
                provideGsonConverterFactoryProvider,
                provideLoggingInterceptorProvider));
  }

  /**
   * Entry point for the app class: sets the dispatcher first, then the Mapbox service.
   */
  @Override
  public void inject(IQTaxiApplication application) {
    injectIQTaxiApplication(application);
  }

  /**
   * Used when the target is typed only as DaggerApplication; it sets the dispatcher but not the
   * Mapbox service.
   */
  @Override
  public void inject(DaggerApplication application) {
    injectDaggerApplication(application);
  }

  /**
   * The Mapbox get() here is the first use of that singleton, so it also creates the call adapter,
   * converter and logging interceptor if no one has done so yet. The same instance is returned as
   * a convenience; inject ignores it.
   */
  private IQTaxiApplication injectIQTaxiApplication(IQTaxiApplication instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(
        instance, getDispatchingAndroidInjector());
    IQTaxiApplication_MembersInjector.injectMapboxService(
        instance, provideMapboxTokenServiceProvider.get());
    return instance;
  }

  private DaggerApplication injectDaggerApplication(DaggerApplication instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(
        instance, getDispatchingAndroidInjector());
    return instance;
  }

  /**
   * Each factory below follows one pattern: create rejects a null target with checkNotNull, which
   * throws NullPointerException, and then builds a new subcomponent for that target.
   */
  private final class UserLocationServiceSubcomponentFactory
      implements ActivityBuilder_BindUserLocationService.UserLocationServiceSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindUserLocationService.UserLocationServiceSubcomponent create(
        UserLocationService userLocationService) {
      checkNotNull(userLocationService);
      return new UserLocationServiceSubcomponentImpl(userLocationService);
    }
  }

  private final class LaunchScreenActivitySubcomponentFactory
      implements ActivityBuilder_BindLaunchScreenActivity.LaunchScreenActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindLaunchScreenActivity.LaunchScreenActivitySubcomponent create(
        LaunchScreenActivity launchScreenActivity) {
      checkNotNull(launchScreenActivity);
      return new LaunchScreenActivitySubcomponentImpl(launchScreenActivity);
    }
  }

  private final class LoginActivitySubcomponentFactory
      implements ActivityBuilder_BindLoginActivity.LoginActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindLoginActivity.LoginActivitySubcomponent create(
        LoginActivity loginActivity) {
      checkNotNull(loginActivity);
      return new LoginActivitySubcomponentImpl(loginActivity);
    }
  }

  private final class VerificationActivitySubcomponentFactory
      implements ActivityBuilder_BindVerificationActivity.VerificationActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindVerificationActivity.VerificationActivitySubcomponent create(
        VerificationActivity verificationActivity) {
      checkNotNull(verificationActivity);
      return new VerificationActivitySubcomponentImpl(verificationActivity);
    }
  }

  private final class MainActivitySubcomponentFactory
      implements ActivityBuilder_BindMainActivity.MainActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindMainActivity.MainActivitySubcomponent create(
        MainActivity mainActivity) {
      checkNotNull(mainActivity);
      return new MainActivitySubcomponentImpl(mainActivity);
    }
  }

  private final class UserProfileActivitySubcomponentFactory
      implements ActivityBuilder_BindUserProfileActivity.UserProfileActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindUserProfileActivity.UserProfileActivitySubcomponent create(
        UserProfileActivity userProfileActivity) {
      checkNotNull(userProfileActivity);
      return new UserProfileActivitySubcomponentImpl(userProfileActivity);
    }
  }

  private final class LocationSearchActivitySubcomponentFactory
      implements ActivityBuilder_BindLocationSearchActivity.LocationSearchActivitySubcomponent
          .Factory {
    @Override
    public ActivityBuilder_BindLocationSearchActivity.LocationSearchActivitySubcomponent create(
        LocationSearchActivity locationSearchActivity) {
      checkNotNull(locationSearchActivity);
      return new LocationSearchActivitySubcomponentImpl(locationSearchActivity);
    }
  }

  private final class OnMapLocationActivitySubcomponentFactory
      implements ActivityBuilder_BindOnMapLocationActivity.OnMapLocationActivitySubcomponent
          .Factory {
    @Override
    public ActivityBuilder_BindOnMapLocationActivity.OnMapLocationActivitySubcomponent create(
        OnMapLocationActivity onMapLocationActivity) {
      checkNotNull(onMapLocationActivity);
      return new OnMapLocationActivitySubcomponentImpl(onMapLocationActivity);
    }
  }

  /**
   * The factory type comes from the BindUserHistoryActivity builder, but it creates the
   * UserOrderHistoryActivity subcomponent, matching the map key.
   */
  private final class UserOrderHistoryActivitySubcomponentFactory
      implements ActivityBuilder_BindUserHistoryActivity.UserOrderHistoryActivitySubcomponent
          .Factory {
    @Override
    public ActivityBuilder_BindUserHistoryActivity.UserOrderHistoryActivitySubcomponent create(
        UserOrderHistoryActivity userOrderHistoryActivity) {
      checkNotNull(userOrderHistoryActivity);
      return new UserOrderHistoryActivitySubcomponentImpl(userOrderHistoryActivity);
    }
  }

  private final class PaymentMethodsActivitySubcomponentFactory
      implements ActivityBuilder_BindPaymentMethodsActivity.PaymentMethodsActivitySubcomponent
          .Factory {
    @Override
    public ActivityBuilder_BindPaymentMethodsActivity.PaymentMethodsActivitySubcomponent create(
        PaymentMethodsActivity paymentMethodsActivity) {
      checkNotNull(paymentMethodsActivity);
      return new PaymentMethodsActivitySubcomponentImpl(paymentMethodsActivity);
    }
  }

  private final class PlacesActivitySubcomponentFactory
      implements ActivityBuilder_BindPlacesActivity.PlacesActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindPlacesActivity.PlacesActivitySubcomponent create(
        PlacesActivity placesActivity) {
      checkNotNull(placesActivity);
      return new PlacesActivitySubcomponentImpl(placesActivity);
    }
  }

  /**
   * Each injection of this activity builds a fresh subcomponent, so its payment and account
   * repository providers are new for every activity instance.
   */
  private final class RegisterPaymentInstrumentActivitySubcomponentFactory
      implements ActivityBuilder_BindRegisterPaymentInstrumentActivity
          .RegisterPaymentInstrumentActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindRegisterPaymentInstrumentActivity
            .RegisterPaymentInstrumentActivitySubcomponent
        create(RegisterPaymentInstrumentActivity registerPaymentInstrumentActivity) {
      checkNotNull(registerPaymentInstrumentActivity);
      return new RegisterPaymentInstrumentActivitySubcomponentImpl(
          registerPaymentInstrumentActivity);
    }
  }

  private final class PromotionalCodesActivitySubcomponentFactory
      implements ActivityBuilder_BindPromotionalCodesActivity.PromotionalCodesActivitySubcomponent
          .Factory {
    @Override
    public ActivityBuilder_BindPromotionalCodesActivity.PromotionalCodesActivitySubcomponent create(
        PromotionalCodesActivity promotionalCodesActivity) {
      checkNotNull(promotionalCodesActivity);
      return new PromotionalCodesActivitySubcomponentImpl(promotionalCodesActivity);
    }
  }

  private final class PrepareOrderFragmentSubcomponentFactory
      implements ActivityBuilder_BindPrepareOrderFragment.PrepareOrderFragmentSubcomponent
          .Factory {
    @Override
    public ActivityBuilder_BindPrepareOrderFragment.PrepareOrderFragmentSubcomponent create(
        PrepareOrderFragment prepareOrderFragment) {
      checkNotNull(prepareOrderFragment);
      return new PrepareOrderFragmentSubcomponentImpl(prepareOrderFragment);
    }
  }

  private final class WayPointsActivitySubcomponentFactory
      implements ActivityBuilder_BindWayPointsActivity.WayPointsActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindWayPointsActivity.WayPointsActivitySubcomponent create(
        WayPointsActivity wayPointsActivity) {
      checkNotNull(wayPointsActivity);
      return new WayPointsActivitySubcomponentImpl(wayPointsActivity);
    }
  }

  private final class CommentsActivitySubcomponentFactory
      implements ActivityBuilder_BindCommentsActivity.CommentsActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindCommentsActivity.CommentsActivitySubcomponent create(
        CommentsActivity commentsActivity) {
      checkNotNull(commentsActivity);
      return new CommentsActivitySubcomponentImpl(commentsActivity);
    }
  }

  private final class ActiveOffersActivitySubcomponentFactory
      implements ActivityBuilder_BindActiveOffersActivity.ActiveOffersActivitySubcomponent
          .Factory {
    @Override
    public ActivityBuilder_BindActiveOffersActivity.ActiveOffersActivitySubcomponent create(
        ActiveOffersActivity activeOffersActivity) {
      checkNotNull(activeOffersActivity);
      return new ActiveOffersActivitySubcomponentImpl(activeOffersActivity);
    }
  }

  private final class ActiveOrderActivitySubcomponentFactory
      implements ActivityBuilder_BindActiveOrderActivity.ActiveOrderActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindActiveOrderActivity.ActiveOrderActivitySubcomponent create(
        ActiveOrderActivity activeOrderActivity) {
      checkNotNull(activeOrderActivity);
      return new ActiveOrderActivitySubcomponentImpl(activeOrderActivity);
    }
  }

  private final class Card3DSecureActivitySubcomponentFactory
      implements ActivityBuilder_BindCard3DSecureActivity.Card3DSecureActivitySubcomponent
          .Factory {
    @Override
    public ActivityBuilder_BindCard3DSecureActivity.Card3DSecureActivitySubcomponent create(
        Card3DSecureActivity card3DSecureActivity) {
      checkNotNull(card3DSecureActivity);
      return new Card3DSecureActivitySubcomponentImpl(card3DSecureActivity);
    }
  }

  private final class CardVerificationCodeActivitySubcomponentFactory
      implements ActivityBuilder_BindCardVerificationActivity.CardVerificationCodeActivitySubcomponent
          .Factory {
    @Override
    public ActivityBuilder_BindCardVerificationActivity.CardVerificationCodeActivitySubcomponent
        create(CardVerificationCodeActivity cardVerificationCodeActivity) {
      checkNotNull(cardVerificationCodeActivity);
      return new CardVerificationCodeActivitySubcomponentImpl(cardVerificationCodeActivity);
    }
  }

  private final class UserSupportActivitySubcomponentFactory
      implements ActivityBuilder_BindUserSupportActivity.UserSupportActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindUserSupportActivity.UserSupportActivitySubcomponent create(
        UserSupportActivity userSupportActivity) {
      checkNotNull(userSupportActivity);
      return new UserSupportActivitySubcomponentImpl(userSupportActivity);
    }
  }

  private final class AboutServiceActivitySubcomponentFactory
      implements ActivityBuilder_BindAboutServiceActivity.AboutServiceActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindAboutServiceActivity.AboutServiceActivitySubcomponent create(
        AboutServiceActivity aboutServiceActivity) {
      checkNotNull(aboutServiceActivity);
      return new AboutServiceActivitySubcomponentImpl(aboutServiceActivity);
    }
  }

  private final class UserOrderHistoryDetailsActivitySubcomponentFactory
      implements ActivityBuilder_BindUserOrderHistoryDetailsActivity
          .UserOrderHistoryDetailsActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindUserOrderHistoryDetailsActivity
            .UserOrderHistoryDetailsActivitySubcomponent
        create(UserOrderHistoryDetailsActivity userOrderHistoryDetailsActivity) {
      checkNotNull(userOrderHistoryDetailsActivity);
      return new UserOrderHistoryDetailsActivitySubcomponentImpl(userOrderHistoryDetailsActivity);
    }
  }

  /**
   * The service factories follow the same null-check-then-construct pattern but live under
   * ServiceBuilderModule rather than ActivityBuilder.
   */
  private final class ActiveOfferServiceSubcomponentFactory
      implements ServiceBuilderModule_ContributeActiveOfferService.ActiveOfferServiceSubcomponent
          .Factory {
    @Override
    public ServiceBuilderModule_ContributeActiveOfferService.ActiveOfferServiceSubcomponent create(
        ActiveOfferService activeOfferService) {
      checkNotNull(activeOfferService);
      return new ActiveOfferServiceSubcomponentImpl(activeOfferService);
    }
  }

  private final class ActiveOrderServiceSubcomponentFactory
      implements ServiceBuilderModule_ContributeActiveOrderService.ActiveOrderServiceSubcomponent
          .Factory {
    @Override
    public ServiceBuilderModule_ContributeActiveOrderService.ActiveOrderServiceSubcomponent create(
        ActiveOrderService activeOrderService) {
      checkNotNull(activeOrderService);
      return new ActiveOrderServiceSubcomponentImpl(activeOrderService);
    }
  }

  private final class UserLocationServiceSubcomponentImpl
      implements ActivityBuilder_BindUserLocationService.UserLocationServiceSubcomponent {
    private UserLocationServiceSubcomponentImpl(UserLocationService userLocationService) {}

    /**
     * Injection here assigns no fields.
     */
    @Override
    public void inject(UserLocationService userLocationService) {}
  }

  /**
   * Launch screen subcomponent: there is no view model; it receives the dispatcher, analytics, a
   * new account manager and the updates repository singleton.
   */
  private final class LaunchScreenActivitySubcomponentImpl
      implements ActivityBuilder_BindLaunchScreenActivity.LaunchScreenActivitySubcomponent {
    private LaunchScreenActivitySubcomponentImpl(LaunchScreenActivity launchScreenActivity) {}

    @Override
    public void inject(LaunchScreenActivity launchScreenActivity) {
      injectLaunchScreenActivity(launchScreenActivity);
    }

    /**
     * Fields declared on base classes (android injector, then analytics) are set before those
     * declared on LaunchScreenActivity, following the class hierarchy downward.
     */
    private LaunchScreenActivity injectLaunchScreenActivity(
        LaunchScreenActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjector());
      BaseActivity_MembersInjector.injectAnalytics(
          instance, DaggerApplicationComponent.this.firebaseAppAnalyticsProvider.get());
      LaunchScreenActivity_MembersInjector.injectAccountManager(
          instance, DaggerApplicationComponent.this.getDefaultAccountManager());
      LaunchScreenActivity_MembersInjector.injectAppUpdatesRepository(
          instance, DaggerApplicationComponent.this.provideUpdatesRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Builds providers for both the login and the verification view model, so the factory handed to
   * the login screen can create either one.
   */
  private final class LoginActivitySubcomponentImpl
      implements ActivityBuilder_BindLoginActivity.LoginActivitySubcomponent {
    /**
     * Unscoped use case provider shared by both view model providers below; since it is not
     * cached, each view model gets its own use case object.
     */
    private Provider<GenerateOtpUsecase> generateOtpUsecaseProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<AuthorizeUserUsecase> authorizeUserUsecaseProvider;

    private Provider<VerificationViewModel> verificationViewModelProvider;

    private LoginActivitySubcomponentImpl(LoginActivity loginActivity) {

      initialize(loginActivity);
    }

    /**
     * Two-entry map keyed by view model class. A request for any other class finds no entry here;
     * what ViewModelFactory does then depends on its own code.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getViewModelProviders() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(LoginViewModel.class, (Provider) loginViewModelProvider)
          .put(VerificationViewModel.class, (Provider) verificationViewModelProvider)
          .build();
    }

    /**
     * A new factory is built on every call; injectLoginActivity calls it once per injection, so
     * each activity instance gets its own factory.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getViewModelProviders());
    }

    /**
     * Order matters: generateOtpUsecaseProvider is assigned before both view model providers that
     * capture it, and authorizeUserUsecaseProvider before the verification one.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final LoginActivity loginActivity) {
      this.generateOtpUsecaseProvider =
          GenerateOtpUsecase_Factory.create(
              DaggerApplicationComponent.this.provideAuthorizationRepositoryProvider);
      this.loginViewModelProvider = LoginViewModel_Factory.create(generateOtpUsecaseProvider);
      this.authorizeUserUsecaseProvider =
          AuthorizeUserUsecase_Factory.create(
              DaggerApplicationComponent.this.provideAuthorizationRepositoryProvider);
      // Verification also takes the outer unscoped account manager provider, so each verification
      // view model gets a new DefaultAccountManager.
      this.verificationViewModelProvider =
          VerificationViewModel_Factory.create(
              (Provider) DaggerApplicationComponent.this.defaultAccountManagerProvider,
              generateOtpUsecaseProvider,
              authorizeUserUsecaseProvider);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
      injectLoginActivity(loginActivity);
    }

    /**
     * Sets the dispatcher, analytics and the two-entry factory in base-to-derived order.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjector());
      BaseActivity_MembersInjector.injectAnalytics(
          instance, DaggerApplicationComponent.this.firebaseAppAnalyticsProvider.get());
      LoginActivity_MembersInjector.injectFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Same wiring as the login subcomponent, with separate provider instances, so nothing built here
   * is shared with a login screen.
   */
  private final class VerificationActivitySubcomponentImpl
      implements ActivityBuilder_BindVerificationActivity.VerificationActivitySubcomponent {
    private Provider<GenerateOtpUsecase> generateOtpUsecaseProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<AuthorizeUserUsecase> authorizeUserUsecaseProvider;

    private Provider<VerificationViewModel> verificationViewModelProvider;

    private VerificationActivitySubcomponentImpl(VerificationActivity verificationActivity) {

      initialize(verificationActivity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getViewModelProviders() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(LoginViewModel.class, (Provider) loginViewModelProvider)
          .put(VerificationViewModel.class, (Provider) verificationViewModelProvider)
          .build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getViewModelProviders());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final VerificationActivity verificationActivity) {
      // Same order constraint as in the login subcomponent: the OTP use case provider is assigned
      // before both view models capture it.
      this.generateOtpUsecaseProvider =
          GenerateOtpUsecase_Factory.create(
              DaggerApplicationComponent.this.provideAuthorizationRepositoryProvider);
      this.loginViewModelProvider = LoginViewModel_Factory.create(generateOtpUsecaseProvider);
      this.authorizeUserUsecaseProvider =
          AuthorizeUserUsecase_Factory.create(
              DaggerApplicationComponent.this.provideAuthorizationRepositoryProvider);
      this.verificationViewModelProvider =
          VerificationViewModel_Factory.create(
              (Provider) DaggerApplicationComponent.this.defaultAccountManagerProvider,
              generateOtpUsecaseProvider,
              authorizeUserUsecaseProvider);
    }

    @Override
    public void inject(VerificationActivity verificationActivity) {
      injectVerificationActivity(verificationActivity);
    }

    /**
     * Identical to the login injection except for the target's own injector class.
     */
    private VerificationActivity injectVerificationActivity(VerificationActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjector());
      BaseActivity_MembersInjector.injectAnalytics(
          instance, DaggerApplicationComponent.this.firebaseAppAnalyticsProvider.get());
      VerificationActivity_MembersInjector.injectFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Main screen subcomponent: four use cases over four repositories, the location one on the
   * geocode service and the other three on the iQ API service, all feeding one view model.
   */
  private final class MainActivitySubcomponentImpl
      implements ActivityBuilder_BindMainActivity.MainActivitySubcomponent {
    private Provider<LocationRepositoryImpl> locationRepositoryImplProvider;

    private Provider<GetLocationPointUsecase> getLocationPointUsecaseProvider;

    private Provider<UserOrderRepositoryImpl> userOrderRepositoryImplProvider;

    private Provider<RestoreOrderUsecase> restoreOrderUsecaseProvider;

    private Provider<DriversAroundRepositoryImpl> driversAroundRepositoryImplProvider;

    private Provider<GetDriversAroundUsecase> getDriversAroundUsecaseProvider;

    private Provider<UserAccountRepositoryImpl> userAccountRepositoryImplProvider;

    private Provider<GetUserProfileUsecase> getUserProfileUsecaseProvider;

    private Provider<MainActivityViewModel> mainActivityViewModelProvider;

    private MainActivitySubcomponentImpl(MainActivity mainActivity) {

      initialize(mainActivity);
    }

    /**
     * An immutable one-entry map, so only MainActivityViewModel can be looked up through this
     * factory.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getViewModelProviders() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
          MainActivityViewModel.class, (Provider) mainActivityViewModelProvider);
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getViewModelProviders());
    }

    /**
     * Each repository provider is assigned just before the use case that wraps it, and all four
     * use cases before the view model provider that captures them.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MainActivity mainActivity) {
      this.locationRepositoryImplProvider =
          LocationRepositoryImpl_Factory.create(
              DaggerApplicationComponent.this.provideIQGeocodeServiceProvider);
      this.getLocationPointUsecaseProvider =
          GetLocationPointUsecase_Factory.create((Provider) locationRepositoryImplProvider);
      this.userOrderRepositoryImplProvider =
          UserOrderRepositoryImpl_Factory.create(
              DaggerApplicationComponent.this.provideIQApiServiceProvider);
      this.restoreOrderUsecaseProvider =
          RestoreOrderUsecase_Factory.create((Provider) userOrderRepositoryImplProvider);
      this.driversAroundRepositoryImplProvider =
          DriversAroundRepositoryImpl_Factory.create(
              DaggerApplicationComponent.this.provideIQApiServiceProvider);
      this.getDriversAroundUsecaseProvider =
          GetDriversAroundUsecase_Factory.create((Provider) driversAroundRepositoryImplProvider);
      this.userAccountRepositoryImplProvider =
          UserAccountRepositoryImpl_Factory.create(
              DaggerApplicationComponent.this.provideIQApiServiceProvider);
      this.getUserProfileUsecaseProvider =
          GetUserProfileUsecase_Factory.create((Provider) userAccountRepositoryImplProvider);
      // Argument order follows the view model factory's create signature: location point, restore
      // order, drivers around, user profile.
      this.mainActivityViewModelProvider =
          MainActivityViewModel_Factory.create(
              getLocationPointUsecaseProvider,
              restoreOrderUsecaseProvider,
              getDriversAroundUsecaseProvider,
              getUserProfileUsecaseProvider);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    /**
     * Nav-drawer screen: after the base analytics come a new account manager and the Picasso
     * singleton, then the screen's own view model factory.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjector());
      BaseActivity_MembersInjector.injectAnalytics(
          instance, DaggerApplicationComponent.this.firebaseAppAnalyticsProvider.get());
      BaseNavDrawerActivity_MembersInjector.injectAccountManager(
          instance, DaggerApplicationComponent.this.getDefaultAccountManager());
      BaseNavDrawerActivity_MembersInjector.injectPicasso(
          instance, DaggerApplicationComponent.this.providePicassoLoaderProvider.get());
      MainActivity_MembersInjector.injectFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * One account repository provider feeds both use cases; being unscoped, it gives each use case
   * its own repository over the shared iQ API service.
   */
  private final class UserProfileActivitySubcomponentImpl
      implements ActivityBuilder_BindUserProfileActivity.UserProfileActivitySubcomponent {
    private Provider<UserAccountRepositoryImpl> userAccountRepositoryImplProvider;

    private Provider<ChangeUserProfileInfoUsecase> changeUserProfileInfoUsecaseProvider;

    private Provider<UploadUserAvatarUsecase> uploadUserAvatarUsecaseProvider;

    private Provider<UserProfileViewModel> userProfileViewModelProvider;

    private UserProfileActivitySubcomponentImpl(UserProfileActivity userProfileActivity) {

      initialize(userProfileActivity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getViewModelProviders() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
          UserProfileViewModel.class, (Provider) userProfileViewModelProvider);
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getViewModelProviders());
    }

    /**
     * The repository provider must be set before both use case providers, which capture it when
     * they are created.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final UserProfileActivity userProfileActivity) {
      this.userAccountRepositoryImplProvider =
          UserAccountRepositoryImpl_Factory.create(
              DaggerApplicationComponent.this.provideIQApiServiceProvider);
      this.changeUserProfileInfoUsecaseProvider =
          ChangeUserProfileInfoUsecase_Factory.create((Provider) userAccountRepositoryImplProvider);
      this.uploadUserAvatarUsecaseProvider =
          UploadUserAvatarUsecase_Factory.create((Provider) userAccountRepositoryImplProvider);
      this.userProfileViewModelProvider =
          UserProfileViewModel_Factory.create(
              changeUserProfileInfoUsecaseProvider, uploadUserAvatarUsecaseProvider);
    }

    @Override
    public void inject(UserProfileActivity userProfileActivity) {
      injectUserProfileActivity(userProfileActivity);
    }

    /**
     * The profile screen gets Picasso through its own injector rather than the nav-drawer one, and
     * it receives no account manager.
     */
    private UserProfileActivity injectUserProfileActivity(UserProfileActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjector());
      BaseActivity_MembersInjector.injectAnalytics(
          instance, DaggerApplicationComponent.this.firebaseAppAnalyticsProvider.get());
      UserProfileActivity_MembersInjector.injectFactory(instance, getViewModelFactory());
      UserProfileActivity_MembersInjector.injectPicasso(
          instance, DaggerApplicationComponent.this.providePicassoLoaderProvider.get());
      return instance;
    }
  }

  /**
   * One location repository provider feeds both the autocomplete and the location point use cases;
   * each get() still creates a separate repository.
   */
  private final class LocationSearchActivitySubcomponentImpl
      implements ActivityBuilder_BindLocationSearchActivity.LocationSearchActivitySubcomponent {
    private Provider<LocationRepositoryImpl> locationRepositoryImplProvider;

    private Provider<GetAutoCompleteUsecase> getAutoCompleteUsecaseProvider;

    private Provider<GetLocationPointUsecase> getLocationPointUsecaseProvider;

    private Provider<LocationSearchViewModel> locationSearchViewModelProvider;

    private LocationSearchActivitySubcomponentImpl(LocationSearchActivity locationSearchActivity) {

      initialize(locationSearchActivity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getViewModelProviders() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
          LocationSearchViewModel.class, (Provider) locationSearchViewModelProvider);
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getViewModelProviders());
    }

    /**
     * Both use case providers capture the repository provider, so it is assigned first.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final LocationSearchActivity locationSearchActivity) {
      this.locationRepositoryImplProvider =
          LocationRepositoryImpl_Factory.create(
              DaggerApplicationComponent.this.provideIQGeocodeServiceProvider);
      this.getAutoCompleteUsecaseProvider =
          GetAutoCompleteUsecase_Factory.create((Provider) locationRepositoryImplProvider);
      this.getLocationPointUsecaseProvider =
          GetLocationPointUsecase_Factory.create((Provider) locationRepositoryImplProvider);
      this.locationSearchViewModelProvider =
          LocationSearchViewModel_Factory.create(
              getAutoCompleteUsecaseProvider, getLocationPointUsecaseProvider);
    }

    @Override
    public void inject(LocationSearchActivity locationSearchActivity) {
      injectLocationSearchActivity(locationSearchActivity);
    }

    private LocationSearchActivity injectLocationSearchActivity(LocationSearchActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjector());
      BaseActivity_MembersInjector.injectAnalytics(
          instance, DaggerApplicationComponent.this.firebaseAppAnalyticsProvider.get());
      LocationSearchActivity_MembersInjector.injectFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * The smallest view model wiring here: geocode repository, then location point use case, then
   * the view model.
   */
  private final class OnMapLocationActivitySubcomponentImpl
      implements ActivityBuilder_BindOnMapLocationActivity.OnMapLocationActivitySubcomponent {
    private Provider<LocationRepositoryImpl> locationRepositoryImplProvider;

    private Provider<GetLocationPointUsecase> getLocationPointUsecaseProvider;

    private Provider<OnMapLocationViewModel> onMapLocationViewModelProvider;

    private OnMapLocationActivitySubcomponentImpl(OnMapLocationActivity onMapLocationActivity) {

      initialize(onMapLocationActivity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getViewModelProviders() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
          OnMapLocationViewModel.class, (Provider) onMapLocationViewModelProvider);
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getViewModelProviders());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final OnMapLocationActivity onMapLocationActivity) {
      this.locationRepositoryImplProvider =
          LocationRepositoryImpl_Factory.create(
              DaggerApplicationComponent.this.provideIQGeocodeServiceProvider);
      this.getLocationPointUsecaseProvider =
          GetLocationPointUsecase_Factory.create((Provider) locationRepositoryImplProvider);
      this.onMapLocationViewModelProvider =
          OnMapLocationViewModel_Factory.create(getLocationPointUsecaseProvider);
    }

    @Override
    public void inject(OnMapLocationActivity onMapLocationActivity) {
      injectOnMapLocationActivity(onMapLocationActivity);
    }

    private OnMapLocationActivity injectOnMapLocationActivity(OnMapLocationActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjector());
      BaseActivity_MembersInjector.injectAnalytics(
          instance, DaggerApplicationComponent.this.firebaseAppAnalyticsProvider.get());
      OnMapLocationActivity_MembersInjector.injectFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Exposes two view models: the history one and a full copy of the main screen's view model
   * wiring, built apart from the main subcomponent's providers.
   */
  private final class UserOrderHistoryActivitySubcomponentImpl
      implements ActivityBuilder_BindUserHistoryActivity.UserOrderHistoryActivitySubcomponent {
    private Provider<OrderHistoryRepositoryImpl> orderHistoryRepositoryImplProvider;

    private Provider<GetOrderHistoryUsecase> getOrderHistoryUsecaseProvider;

    private Provider<LocationRepositoryImpl> locationRepositoryImplProvider;

    private Provider<GetLocationPointUsecase> getLocationPointUsecaseProvider;

    private Provider<UserOrderRepositoryImpl> userOrderRepositoryImplProvider;

    private Provider<RestoreOrderUsecase> restoreOrderUsecaseProvider;

    private Provider<DriversAroundRepositoryImpl> driversAroundRepositoryImplProvider;

    private Provider<GetDriversAroundUsecase> getDriversAroundUsecaseProvider;

    private Provider<UserAccountRepositoryImpl> userAccountRepositoryImplProvider;

    private Provider<GetUserProfileUsecase> getUserProfileUsecaseProvider;

    private Provider<UserOrderHistoryViewModel> userOrderHistoryViewModelProvider;

    private Provider<MainActivityViewModel> mainActivityViewModelProvider;

    private UserOrderHistoryActivitySubcomponentImpl(
        UserOrderHistoryActivity userOrderHistoryActivity) {

      initialize(userOrderHistoryActivity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getViewModelProviders() {
      // Two entries, so this screen's factory can serve both UserOrderHistoryViewModel and
      // MainActivityViewModel.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(UserOrderHistoryViewModel.class, (Provider) userOrderHistoryViewModelProvider)
          .put(MainActivityViewModel.class, (Provider) mainActivityViewModelProvider)
          .build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getViewModelProviders());
    }

    /**
     * The history view model is wired first because it needs only the history repository; the rest
     * repeats the main screen's order, with each repository before its use case.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final UserOrderHistoryActivity userOrderHistoryActivity) {
      this.orderHistoryRepositoryImplProvider =
          OrderHistoryRepositoryImpl_Factory.create(
              DaggerApplicationComponent.this.provideIQApiServiceProvider);
      this.getOrderHistoryUsecaseProvider =
          GetOrderHistoryUsecase_Factory.create((Provider) orderHistoryRepositoryImplProvider);
      this.userOrderHistoryViewModelProvider =
          UserOrderHistoryViewModel_Factory.create(getOrderHistoryUsecaseProvider);
      this.locationRepositoryImplProvider =
          LocationRepositoryImpl_Factory.create(
              DaggerApplicationComponent.this.provideIQGeocodeServiceProvider);
      this.getLocationPointUsecaseProvider =
          GetLocationPointUsecase_Factory.create((Provider) locationRepositoryImplProvider);
      this.userOrderRepositoryImplProvider =
          UserOrderRepositoryImpl_Factory.create(
              DaggerApplicationComponent.this.provideIQApiServiceProvider);
      this.restoreOrderUsecaseProvider =
          RestoreOrderUsecase_Factory.create((Provider) userOrderRepositoryImplProvider);
      this.driversAroundRepositoryImplProvider =
          DriversAroundRepositoryImpl_Factory.create(
              DaggerApplicationComponent.this.provideIQApiServiceProvider);
      this.getDriversAroundUsecaseProvider =
          GetDriversAroundUsecase_Factory.create((Provider) driversAroundRepositoryImplProvider);
      this.userAccountRepositoryImplProvider =
          UserAccountRepositoryImpl_Factory.create(
              DaggerApplicationComponent.this.provideIQApiServiceProvider);
      this.getUserProfileUsecaseProvider =
          GetUserProfileUsecase_Factory.create((Provider) userAccountRepositoryImplProvider);
      this.mainActivityViewModelProvider =
          MainActivityViewModel_Factory.create(
              getLocationPointUsecaseProvider,
              restoreOrderUsecaseProvider,
              getDriversAroundUsecaseProvider,
              getUserProfileUsecaseProvider);
    }

    @Override
    public void inject(UserOrderHistoryActivity userOrderHistoryActivity) {
      injectUserOrderHistoryActivity(userOrderHistoryActivity);
    }

    /**
     * Nav-drawer screen, so the account manager and Picasso are set between analytics and the view
     * model factory.
     */
    private UserOrderHistoryActivity injectUserOrderHistoryActivity(
        UserOrderHistoryActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjector());
      BaseActivity_MembersInjector.injectAnalytics(
          instance, DaggerApplicationComponent.this.firebaseAppAnalyticsProvider.get());
      BaseNavDrawerActivity_MembersInjector.injectAccountManager(
          instance, DaggerApplicationComponent.this.getDefaultAccountManager());
      BaseNavDrawerActivity_MembersInjector.injectPicasso(
          instance, DaggerApplicationComponent.this.providePicassoLoaderProvider.get());
      UserOrderHistoryActivity_MembersInjector.injectFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Payment methods: one use case over the promotional codes repository and three over the payment
   * repository, feeding one view model.
   */
  private final class PaymentMethodsActivitySubcomponentImpl
      implements ActivityBuilder_BindPaymentMethodsActivity.PaymentMethodsActivitySubcomponent {
    private Provider<PromotionalCodesRepositoryImpl> promotionalCodesRepositoryImplProvider;

    private Provider<GetAllPromotionalCodesUsecase> getAllPromotionalCodesUsecaseProvider;

    private Provider<PaymentRepositoryImpl> paymentRepositoryImplProvider;

    private Provider<GetAllPaymentInstrumentsUsecase> getAllPaymentInstrumentsUsecaseProvider;

    private Provider<DeletePaymentInstrumentUsecase> deletePaymentInstrumentUsecaseProvider;

    private Provider<ChangePaymentInstrumentUseCase> changePaymentInstrumentUseCaseProvider;

    private Provider<PaymentMethodsViewModel> paymentMethodsViewModelProvider;

    private PaymentMethodsActivitySubcomponentImpl(PaymentMethodsActivity paymentMethodsActivity) {

      initialize(paymentMethodsActivity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getViewModelProviders() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
          PaymentMethodsViewModel.class, (Provider) paymentMethodsViewModelProvider);
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getViewModelProviders());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PaymentMethodsActivity paymentMethodsActivity) {
      this.promotionalCodesRepositoryImplProvider =
          PromotionalCodesRepositoryImpl_Factory.create(
              DaggerApplicationComponent.this.provideIQApiServiceProvider);
      this.getAllPromotionalCodesUsecaseProvider =
          GetAllPromotionalCodesUsecase_Factory.create(
              (Provider) promotionalCodesRepositoryImplProvider);
      // PaymentRepositoryImpl takes the iQ API service first and the BePaid service second.
      this.paymentRepositoryImplProvider =
          PaymentRepositoryImpl_Factory.create(
              DaggerApplicationComponent.this.provideIQApiServiceProvider,
              DaggerApplicationComponent.this.provideBePaidServiceServiceProvider);
      this.getAllPaymentInstrumentsUsecaseProvider =
          GetAllPaymentInstrumentsUsecase_Factory.create((Provider) paymentRepositoryImplProvider);
      this.deletePaymentInstrumentUsecaseProvider =
          DeletePaymentInstrumentUsecase_Factory.create((Provider) paymentRepositoryImplProvider);
      this.changePaymentInstrumentUseCaseProvider =
          ChangePaymentInstrumentUseCase_Factory.create((Provider) paymentRepositoryImplProvider);
      // Argument order follows the view model factory: promotional codes, all payment instruments,
      // delete, change.
      this.paymentMethodsViewModelProvider =
          PaymentMethodsViewModel_Factory.create(
              getAllPromotionalCodesUsecaseProvider,
              getAllPaymentInstrumentsUsecaseProvider,
              deletePaymentInstrumentUsecaseProvider,
              changePaymentInstrumentUseCaseProvider);
    }

    @Override
    public void inject(PaymentMethodsActivity paymentMethodsActivity) {
      injectPaymentMethodsActivity(paymentMethodsActivity);
    }

    /**
     * Nav-drawer screen; its view model factory is set last, after the base class fields.
     */
    private PaymentMethodsActivity injectPaymentMethodsActivity(PaymentMethodsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjector());
      BaseActivity_MembersInjector.injectAnalytics(
          instance, DaggerApplicationComponent.this.firebaseAppAnalyticsProvider.get());
      BaseNavDrawerActivity_MembersInjector.injectAccountManager(
          instance, DaggerApplicationComponent.this.getDefaultAccountManager());
      BaseNavDrawerActivity_MembersInjector.injectPicasso(
          instance, DaggerApplicationComponent.this.providePicassoLoaderProvider.get());
      PaymentMethodsActivity_MembersInjector.injectFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Places screen: there is no view model; it receives only the base activity and nav-drawer
   * fields.
   */
  private final class PlacesActivitySubcomponentImpl
      implements ActivityBuilder_BindPlacesActivity.PlacesActivitySubcomponent {
    private PlacesActivitySubcomponentImpl(PlacesActivity placesActivity) {}

    @Override
    public void inject(PlacesActivity placesActivity) {
      injectPlacesActivity(placesActivity);
    }

    private PlacesActivity injectPlacesActivity(PlacesActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjector());
      BaseActivity_MembersInjector.injectAnalytics(
          instance, DaggerApplicationComponent.this.firebaseAppAnalyticsProvider.get());
      BaseNavDrawerActivity_MembersInjector.injectAccountManager(
          instance, DaggerApplicationComponent.this.getDefaultAccountManager());
      BaseNavDrawerActivity_MembersInjector.injectPicasso(
          instance, DaggerApplicationComponent.this.providePicassoLoaderProvider.get());
      return instance;
    }
  }

  /**
   * Register payment instrument: a payment use case over the payment repository and a
   * profile-change use case over the account repository.
   */
  private final class RegisterPaymentInstrumentActivitySubcomponentImpl
      implements ActivityBuilder_BindRegisterPaymentInstrumentActivity
          .RegisterPaymentInstrumentActivitySubcomponent {
    private Provider<PaymentRepositoryImpl> paymentRepositoryImplProvider;

    private Provider<RegisterPaymentInstrumentUsecase> registerPaymentInstrumentUsecaseProvider;

    private Provider<UserAccountRepositoryImpl> userAccountRepositoryImplProvider;

    private Provider<ChangeUserProfileInfoUsecase> changeUserProfileInfoUsecaseProvider;

    private Provider<RegisterPaymentInstrumentViewModel> registerPaymentInstrumentViewModelProvider;

    private RegisterPaymentInstrumentActivitySubcomponentImpl(
        RegisterPaymentInstrumentActivity registerPaymentInstrumentActivity) {

      initialize(registerPaymentInstrumentActivity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getViewModelProviders() {
      return Collections
          .<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
              RegisterPaymentInstrumentViewModel.class,
              (Provider) registerPaymentInstrumentViewModelProvider);
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getViewModelProviders());
    }

    /**
     * Each repository provider is assigned just before the use case that captures it, then the
     * view model provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final RegisterPaymentInstrumentActivity registerPaymentInstrumentActivity) {
      this.paymentRepositoryImplProvider =
          PaymentRepositoryImpl_Factory.create(
              DaggerApplicationComponent.this.provideIQApiServiceProvider,
              DaggerApplicationComponent.this.provideBePaidServiceServiceProvider);
      this.registerPaymentInstrumentUsecaseProvider =
          RegisterPaymentInstrumentUsecase_Factory.create((Provider) paymentRepositoryImplProvider);
      this.userAccountRepositoryImplProvider =
          UserAccountRepositoryImpl_Factory.create(
              DaggerApplicationComponent.this.provideIQApiServiceProvider);
      this.changeUserProfileInfoUsecaseProvider =
          ChangeUserProfileInfoUsecase_Factory.create((Provider) userAccountRepositoryImplProvider);
      this.registerPaymentInstrumentViewModelProvider =
          RegisterPaymentInstrumentViewModel_Factory.create(
              registerPaymentInstrumentUsecaseProvider, changeUserProfileInfoUsecaseProvider);
    }

    @Override
    public void inject(RegisterPaymentInstrumentActivity registerPaymentInstrumentActivity) {
      injectRegisterPaymentInstrumentActivity(registerPaymentInstrumentActivity);
    }

    /**
     * Not a nav-drawer screen: only the dispatcher, analytics and the view model factory are set.
     */
    private RegisterPaymentInstrumentActivity injectRegisterPaymentInstrumentActivity(
        RegisterPaymentInstrumentActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjector());
      BaseActivity_MembersInjector.injectAnalytics(
          instance, DaggerApplicationComponent.this.firebaseAppAnalyticsProvider.get());
      RegisterPaymentInstrumentActivity_MembersInjector.injectFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Promotional codes: both use cases share one unscoped repository provider, so each gets its own
   * repository over the iQ API service.
   */
  private final class PromotionalCodesActivitySubcomponentImpl
      implements ActivityBuilder_BindPromotionalCodesActivity.PromotionalCodesActivitySubcomponent {
    private Provider<PromotionalCodesRepositoryImpl> promotionalCodesRepositoryImplProvider;

    private Provider<RegisterPromotionalCodeUsecase> registerPromotionalCodeUsecaseProvider;

    private Provider<GetAllPromotionalCodesUsecase> getAllPromotionalCodesUsecaseProvider;

    private Provider<PromotionalCodesViewModel> promotionalCodesViewModelProvider;

    private PromotionalCodesActivitySubcomponentImpl(
        PromotionalCodesActivity promotionalCodesActivity) {

      initialize(promotionalCodesActivity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getViewModelProviders() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
          PromotionalCodesViewModel.class, (Provider) promotionalCodesViewModelProvider);
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getViewModelProviders());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PromotionalCodesActivity promotionalCodesActivity) {
      this.promotionalCodesRepositoryImplProvider =
          PromotionalCodesRepositoryImpl_Factory.create(
              DaggerApplicationComponent.this.provideIQApiServiceProvider);
      this.registerPromotionalCodeUsecaseProvider =
          RegisterPromotionalCodeUsecase_Factory.create(
              (Provider) promotionalCodesRepositoryImplProvider);
      this.getAllPromotionalCodesUsecaseProvider =
          GetAllPromotionalCodesUsecase_Factory.create(
              (Provider) promotionalCodesRepositoryImplProvider);
      this.promotionalCodesViewModelProvider =
          PromotionalCodesViewModel_Factory.create(
              registerPromotionalCodeUsecaseProvider, getAllPromotionalCodesUsecaseProvider);
    }

    @Override
    public void inject(PromotionalCodesActivity promotionalCodesActivity) {
      injectPromotionalCodesActivity(promotionalCodesActivity);
    }

    /**
     * Nav-drawer screen, injected in the same order as the other drawer screens.
     */
    private PromotionalCodesActivity injectPromotionalCodesActivity(
        PromotionalCodesActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjector());
      BaseActivity_MembersInjector.injectAnalytics(
          instance, DaggerApplicationComponent.this.firebaseAppAnalyticsProvider.get());
      BaseNavDrawerActivity_MembersInjector.injectAccountManager(
          instance, DaggerApplicationComponent.this.getDefaultAccountManager());
      BaseNavDrawerActivity_MembersInjector.injectPicasso(
          instance, DaggerApplicationComponent.this.providePicassoLoaderProvider.get());
      PromotionalCodesActivity_MembersInjector.injectFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Prepare order fragment: three order use cases over the order repository and one over the
   * promotional codes repository, feeding one view model.
   */
  private final class PrepareOrderFragmentSubcomponentImpl
      implements ActivityBuilder_BindPrepareOrderFragment.PrepareOrderFragmentSubcomponent {
    private Provider<UserOrderRepositoryImpl> userOrderRepositoryImplProvider;

    private Provider<GetOrderCostUsecase> getOrderCostUsecaseProvider;

    private Provider<PrepareOrderUsecase> prepareOrderUsecaseProvider;

    private Provider<ContinueCreateOrderUsecase> continueCreateOrderUsecaseProvider;

    private Provider<PromotionalCodesRepositoryImpl> promotionalCodesRepositoryImplProvider;

    private Provider<GetAllPromotionalCodesUsecase> getAllPromotionalCodesUsecaseProvider;

    private Provider<PrepareOrderViewModel> prepareOrderViewModelProvider;

    private PrepareOrderFragmentSubcomponentImpl(PrepareOrderFragment prepareOrderFragment) {

      initialize(prepareOrderFragment);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getViewModelProviders() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
          PrepareOrderViewModel.class, (Provider) prepareOrderViewModelProvider);
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getViewModelProviders());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PrepareOrderFragment prepareOrderFragment) {
      this.userOrderRepositoryImplProvider =
          UserOrderRepositoryImpl_Factory.create(
              DaggerApplicationComponent.this.provideIQApiServiceProvider);
      this.getOrderCostUsecaseProvider =
          GetOrderCostUsecase_Factory.create((Provider) userOrderRepositoryImplProvider);
      this.prepareOrderUsecaseProvider =
          PrepareOrderUsecase_Factory.create((Provider) userOrderRepositoryImplProvider);
      this.continueCreateOrderUsecaseProvider =
          ContinueCreateOrderUsecase_Factory.create((Provider) userOrderRepositoryImplProvider);
      this.promotionalCodesRepositoryImplProvider =
          PromotionalCodesRepositoryImpl_Factory.create(
              DaggerApplicationComponent.this.provideIQApiServiceProvider);
      this.getAllPromotionalCodesUsecaseProvider =
          GetAllPromotionalCodesUsecase_Factory.create(
              (Provider) promotionalCodesRepositoryImplProvider);
      // Argument order follows the view model factory: order cost, prepare, continue create, all
      // promotional codes.
      this.prepareOrderViewModelProvider =
          PrepareOrderViewModel_Factory.create(
              getOrderCostUsecaseProvider,
              prepareOrderUsecaseProvider,
              continueCreateOrderUsecaseProvider,
              getAllPromotionalCodesUsecaseProvider);
    }

    @Override
    public void inject(PrepareOrderFragment prepareOrderFragment) {
      injectPrepareOrderFragment(prepareOrderFragment);
    }

    /**
     * Uses the fragment's android injector and the fragment's own analytics injector, since the
     * fragment does not go through the activity injectors.
     */
    private PrepareOrderFragment injectPrepareOrderFragment(PrepareOrderFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjector());
      PrepareOrderFragment_MembersInjector.injectAnalytics(
          instance, DaggerApplicationComponent.this.firebaseAppAnalyticsProvider.get());
      PrepareOrderFragment_MembersInjector.injectFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Way points screen: there is no view model; it receives only the dispatcher and analytics.
   */
  private final class WayPointsActivitySubcomponentImpl
      implements ActivityBuilder_BindWayPointsActivity.WayPointsActivitySubcomponent {
    private WayPointsActivitySubcomponentImpl(WayPointsActivity wayPointsActivity) {}

    @Override
    public void inject(WayPointsActivity wayPointsActivity) {
      injectWayPointsActivity(wayPointsActivity);
    }

    private WayPointsActivity injectWayPointsActivity(WayPointsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjector());
      BaseActivity_MembersInjector.injectAnalytics(
          instance, DaggerApplicationComponent.this.firebaseAppAnalyticsProvider.get());
      return instance;
    }
  }

  /**
   * Comments screen: the same minimal injection as way points.
   */
  private final class CommentsActivitySubcomponentImpl
      implements ActivityBuilder_BindCommentsActivity.CommentsActivitySubcomponent {
    private CommentsActivitySubcomponentImpl(CommentsActivity commentsActivity) {}

    @Override
    public void inject(CommentsActivity commentsActivity) {
      injectCommentsActivity(commentsActivity);
    }

    private CommentsActivity injectCommentsActivity(CommentsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjector());
      BaseActivity_MembersInjector.injectAnalytics(
          instance, DaggerApplicationComponent.this.firebaseAppAnalyticsProvider.get());
      return instance;
    }
  }

  /**
   * Active offers: four use cases over one unscoped order repository provider, feeding one view
   * model.
   */
  private final class ActiveOffersActivitySubcomponentImpl
      implements ActivityBuilder_BindActiveOffersActivity.ActiveOffersActivitySubcomponent {
    private Provider<UserOrderRepositoryImpl> userOrderRepositoryImplProvider;

    private Provider<RemoveOrderUsecase> removeOrderUsecaseProvider;

    private Provider<AcceptOfferUsecase> acceptOfferUsecaseProvider;

    private Provider<ContinueOrderUsecase> continueOrderUsecaseProvider;

    private Provider<CancelOfferUsecase> cancelOfferUsecaseProvider;

    private Provider<ActiveOffersViewModel> activeOffersViewModelProvider;

    private ActiveOffersActivitySubcomponentImpl(ActiveOffersActivity activeOffersActivity) {

      initialize(activeOffersActivity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getViewModelProviders() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
          ActiveOffersViewModel.class, (Provider) activeOffersViewModelProvider);
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getViewModelProviders());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActiveOffersActivity activeOffersActivity) {
      this.userOrderRepositoryImplProvider =
          UserOrderRepositoryImpl_Factory.create(
              DaggerApplicationComponent.this.provideIQApiServiceProvider);
      this.removeOrderUsecaseProvider =
          RemoveOrderUsecase_Factory.create((Provider) userOrderRepositoryImplProvider);
      this.acceptOfferUsecaseProvider =
          AcceptOfferUsecase_Factory.create((Provider) userOrderRepositoryImplProvider);
      this.continueOrderUsecaseProvider =
          ContinueOrderUsecase_Factory.create((Provider) userOrderRepositoryImplProvider);
      this.cancelOfferUsecaseProvider =
          CancelOfferUsecase_Factory.create((Provider) userOrderRepositoryImplProvider);
      // Argument order follows the view model factory: remove order, accept offer, continue order,
      // cancel offer.
      this.activeOffersViewModelProvider =
          ActiveOffersViewModel_Factory.create(
              removeOrderUsecaseProvider,
              acceptOfferUsecaseProvider,
              continueOrderUsecaseProvider,
              cancelOfferUsecaseProvider);
    }

    @Override
    public void inject(ActiveOffersActivity activeOffersActivity) {
      injectActiveOffersActivity(activeOffersActivity);
    }

    private ActiveOffersActivity injectActiveOffersActivity(ActiveOffersActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjector());
      BaseActivity_MembersInjector.injectAnalytics(
          instance, DaggerApplicationComponent.this.firebaseAppAnalyticsProvider.get());
      ActiveOffersActivity_MembersInjector.injectFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Active order: seven use cases over the order repository and one over the payment repository,
   * all feeding a single view model.
   */
  private final class ActiveOrderActivitySubcomponentImpl
      implements ActivityBuilder_BindActiveOrderActivity.ActiveOrderActivitySubcomponent {
    private Provider<UserOrderRepositoryImpl> userOrderRepositoryImplProvider;

    private Provider<ListenActiveOrderUsecase> listenActiveOrderUsecaseProvider;

    private Provider<GoingOutUsecase> goingOutUsecaseProvider;

    private Provider<CancelOrderUsecase> cancelOrderUsecaseProvider;

    private Provider<ContinueOrderUsecase> continueOrderUsecaseProvider;

    private Provider<LeaveFeedBackUsecase> leaveFeedBackUsecaseProvider;

    private Provider<PaymentRepositoryImpl> paymentRepositoryImplProvider;

    private Provider<GetAllPaymentInstrumentsUsecase> getAllPaymentInstrumentsUsecaseProvider;

    private Provider<AddToFavoriteUsecase> addToFavoriteUsecaseProvider;

    private Provider<RemoveFromFavoriteUsecase> removeFromFavoriteUsecaseProvider;

    private Provider<ActiveOrderViewModel> activeOrderViewModelProvider;

    private ActiveOrderActivitySubcomponentImpl(ActiveOrderActivity activeOrderActivity) {

      initialize(activeOrderActivity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getViewModelProviders() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
          ActiveOrderViewModel.class, (Provider) activeOrderViewModelProvider);
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getViewModelProviders());
    }

    /**
     * Both repository providers are assigned before the use cases that capture them; the payment
     * repository sits between the feedback and favorite use cases, which still works because each
     * use case only needs its own repository already set.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ActiveOrderActivity activeOrderActivity) {
      this.userOrderRepositoryImplProvider =
          UserOrderRepositoryImpl_Factory.create(
              DaggerApplicationComponent.this.provideIQApiServiceProvider);
      this.listenActiveOrderUsecaseProvider =
          ListenActiveOrderUsecase_Factory.create((Provider) userOrderRepositoryImplProvider);
      this.goingOutUsecaseProvider =
          GoingOutUsecase_Factory.create((Provider) userOrderRepositoryImplProvider);
      this.cancelOrderUsecaseProvider =
          CancelOrderUsecase_Factory.create((Provider) userOrderRepositoryImplProvider);
      this.continueOrderUsecaseProvider =
          ContinueOrderUsecase_Factory.create((Provider) userOrderRepositoryImplProvider);
      this.leaveFeedBackUsecaseProvider =
          LeaveFeedBackUsecase_Factory.create((Provider) userOrderRepositoryImplProvider);
      this.paymentRepositoryImplProvider =
          PaymentRepositoryImpl_Factory.create(
              DaggerApplicationComponent.this.provideIQApiServiceProvider,
              DaggerApplicationComponent.this.provideBePaidServiceServiceProvider);
      this.getAllPaymentInstrumentsUsecaseProvider =
          GetAllPaymentInstrumentsUsecase_Factory.create((Provider) paymentRepositoryImplProvider);
      this.addToFavoriteUsecaseProvider =
          AddToFavoriteUsecase_Factory.create((Provider) userOrderRepositoryImplProvider);
      this.removeFromFavoriteUsecaseProvider =
          RemoveFromFavoriteUsecase_Factory.create((Provider) userOrderRepositoryImplProvider);
      // Eight arguments in the view model factory's order; several share provider types from one
      // repository, so a swap between them would still compile.
      this.activeOrderViewModelProvider =
          ActiveOrderViewModel_Factory.create(
              listenActiveOrderUsecaseProvider,
              goingOutUsecaseProvider,
              cancelOrderUsecaseProvider,
              continueOrderUsecaseProvider,
              leaveFeedBackUsecaseProvider,
              getAllPaymentInstrumentsUsecaseProvider,
              addToFavoriteUsecaseProvider,
              removeFromFavoriteUsecaseProvider);
    }

    @Override
    public void inject(ActiveOrderActivity activeOrderActivity) {
      injectActiveOrderActivity(activeOrderActivity);
    }

    /**
     * Not a nav-drawer screen: dispatcher, analytics, then the view model factory.
     */
    private ActiveOrderActivity injectActiveOrderActivity(ActiveOrderActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjector());
      BaseActivity_MembersInjector.injectAnalytics(
          instance, DaggerApplicationComponent.this.firebaseAppAnalyticsProvider.get());
      ActiveOrderActivity_MembersInjector.injectFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * 3-D Secure card screen: there is no view model; it receives only the dispatcher and analytics.
   */
  private final class Card3DSecureActivitySubcomponentImpl
      implements ActivityBuilder_BindCard3DSecureActivity.Card3DSecureActivitySubcomponent {
    private Card3DSecureActivitySubcomponentImpl(Card3DSecureActivity card3DSecureActivity) {}

    @Override
    public void inject(Card3DSecureActivity card3DSecureActivity) {
      injectCard3DSecureActivity(card3DSecureActivity);
    }

    private Card3DSecureActivity injectCard3DSecureActivity(Card3DSecureActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjector());
      BaseActivity_MembersInjector.injectAnalytics(
          instance, DaggerApplicationComponent.this.firebaseAppAnalyticsProvider.get());
      return instance;
    }
  }

  /**
   * Card verification code: one use case over the order repository feeding one view model.
   */
  private final class CardVerificationCodeActivitySubcomponentImpl
      implements ActivityBuilder_BindCardVerificationActivity.CardVerificationCodeActivitySubcomponent {
    private Provider<UserOrderRepositoryImpl> userOrderRepositoryImplProvider;

    private Provider<PayDoneUsecase> payDoneUsecaseProvider;

    private Provider<CardVerificationViewModel> cardVerificationViewModelProvider;

    private CardVerificationCodeActivitySubcomponentImpl(
        CardVerificationCodeActivity cardVerificationCodeActivity) {

      initialize(cardVerificationCodeActivity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getViewModelProviders() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
          CardVerificationViewModel.class, (Provider) cardVerificationViewModelProvider);
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getViewModelProviders());
    }

    /**
     * The repository provider, then the use case, then the view model, each capturing the one
     * before.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CardVerificationCodeActivity cardVerificationCodeActivity) {
      this.userOrderRepositoryImplProvider =
          UserOrderRepositoryImpl_Factory.create(
              DaggerApplicationComponent.this.provideIQApiServiceProvider);
      this.payDoneUsecaseProvider =
          PayDoneUsecase_Factory.create((Provider) userOrderRepositoryImplProvider);
      this.cardVerificationViewModelProvider =
          CardVerificationViewModel_Factory.create(payDoneUsecaseProvider);
    }

    @Override
    public void inject(CardVerificationCodeActivity cardVerificationCodeActivity) {
      injectCardVerificationCodeActivity(cardVerificationCodeActivity);
    }

    private CardVerificationCodeActivity injectCardVerificationCodeActivity(
        CardVerificationCodeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjector());
      BaseActivity_MembersInjector.injectAnalytics(
          instance, DaggerApplicationComponent.this.firebaseAppAnalyticsProvider.get());
      CardVerificationCodeActivity_MembersInjector.injectFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * User support: one feedback use case over the account repository feeding one view model.
   */
  private final class UserSupportActivitySubcomponentImpl
      implements ActivityBuilder_BindUserSupportActivity.UserSupportActivitySubcomponent {
    private Provider<UserAccountRepositoryImpl> userAccountRepositoryImplProvider;

    private Provider<RequestSupportFeedbackUsecase> requestSupportFeedbackUsecaseProvider;

    private Provider<UserSupportViewModel> userSupportViewModelProvider;

    private UserSupportActivitySubcomponentImpl(UserSupportActivity userSupportActivity) {

      initialize(userSupportActivity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getViewModelProviders() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
          UserSupportViewModel.class, (Provider) userSupportViewModelProvider);
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getViewModelProviders());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final UserSupportActivity userSupportActivity) {
      this.userAccountRepositoryImplProvider =
          UserAccountRepositoryImpl_Factory.create(
              DaggerApplicationComponent.this.provideIQApiServiceProvider);
      this.requestSupportFeedbackUsecaseProvider =
          RequestSupportFeedbackUsecase_Factory.create(
              (Provider) userAccountRepositoryImplProvider);
      this.userSupportViewModelProvider =
          UserSupportViewModel_Factory.create(requestSupportFeedbackUsecaseProvider);
    }

    @Override
    public void inject(UserSupportActivity userSupportActivity) {
      injectUserSupportActivity(userSupportActivity);
    }

    /**
     * Nav-drawer screen; the view model factory is set after the account manager and Picasso.
     */
    private UserSupportActivity injectUserSupportActivity(UserSupportActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjector());
      BaseActivity_MembersInjector.injectAnalytics(
          instance, DaggerApplicationComponent.this.firebaseAppAnalyticsProvider.get());
      BaseNavDrawerActivity_MembersInjector.injectAccountManager(
          instance, DaggerApplicationComponent.this.getDefaultAccountManager());
      BaseNavDrawerActivity_MembersInjector.injectPicasso(
          instance, DaggerApplicationComponent.this.providePicassoLoaderProvider.get());
      UserSupportActivity_MembersInjector.injectFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * About screen: there is no view model; it receives the base and nav-drawer fields only.
   */
  private final class AboutServiceActivitySubcomponentImpl
      implements ActivityBuilder_BindAboutServiceActivity.AboutServiceActivitySubcomponent {
    private AboutServiceActivitySubcomponentImpl(AboutServiceActivity aboutServiceActivity) {}

    @Override
    public void inject(AboutServiceActivity aboutServiceActivity) {
      injectAboutServiceActivity(aboutServiceActivity);
    }

    private AboutServiceActivity injectAboutServiceActivity(AboutServiceActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjector());
      BaseActivity_MembersInjector.injectAnalytics(
          instance, DaggerApplicationComponent.this.firebaseAppAnalyticsProvider.get());
      BaseNavDrawerActivity_MembersInjector.injectAccountManager(
          instance, DaggerApplicationComponent.this.getDefaultAccountManager());
      BaseNavDrawerActivity_MembersInjector.injectPicasso(
          instance, DaggerApplicationComponent.this.providePicassoLoaderProvider.get());
      return instance;
    }
  }

  /**
   * Order history details: there is no view model; after the base fields it receives the Picasso
   * singleton through its own injector.
   */
  private final class UserOrderHistoryDetailsActivitySubcomponentImpl
      implements ActivityBuilder_BindUserOrderHistoryDetailsActivity
          .UserOrderHistoryDetailsActivitySubcomponent {
    private UserOrderHistoryDetailsActivitySubcomponentImpl(
        UserOrderHistoryDetailsActivity userOrderHistoryDetailsActivity) {}

    @Override
    public void inject(UserOrderHistoryDetailsActivity userOrderHistoryDetailsActivity) {
      injectUserOrderHistoryDetailsActivity(userOrderHistoryDetailsActivity);
    }

    private UserOrderHistoryDetailsActivity injectUserOrderHistoryDetailsActivity(
        UserOrderHistoryDetailsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjector());
      BaseActivity_MembersInjector.injectAnalytics(
          instance, DaggerApplicationComponent.this.firebaseAppAnalyticsProvider.get());
      UserOrderHistoryDetailsActivity_MembersInjector.injectPicasso(
          instance, DaggerApplicationComponent.this.providePicassoLoaderProvider.get());
      return instance;
    }
  }

  /**
   * Service subcomponent that builds its objects directly instead of through provider fields.
   */
  private final class ActiveOfferServiceSubcomponentImpl
      implements ServiceBuilderModule_ContributeActiveOfferService.ActiveOfferServiceSubcomponent {
    private ActiveOfferServiceSubcomponentImpl(ActiveOfferService activeOfferService) {}

    /**
     * Each call creates a new repository around the singleton iQ API service.
     */
    private UserOrderRepositoryImpl getUserOrderRepositoryImpl() {
      return new UserOrderRepositoryImpl(
          DaggerApplicationComponent.this.provideIQApiServiceProvider.get());
    }

    /**
     * Each call builds a new use case over a new repository.
     */
    private ParseOffersUsecase getParseOffersUsecase() {
      return new ParseOffersUsecase(getUserOrderRepositoryImpl());
    }

    @Override
    public void inject(ActiveOfferService activeOfferService) {
      injectActiveOfferService(activeOfferService);
    }

    /**
     * Sets only the use case; the service receives no dispatcher or analytics.
     */
    private ActiveOfferService injectActiveOfferService(ActiveOfferService instance) {
      ActiveOfferService_MembersInjector.injectParseOffersUsecase(
          instance, getParseOffersUsecase());
      return instance;
    }
  }

  /**
   * Same direct-construction shape as the offer service, producing a listen-active-order use case.
   */
  private final class ActiveOrderServiceSubcomponentImpl
      implements ServiceBuilderModule_ContributeActiveOrderService.ActiveOrderServiceSubcomponent {
    private ActiveOrderServiceSubcomponentImpl(ActiveOrderService activeOrderService) {}

    private UserOrderRepositoryImpl getUserOrderRepositoryImpl() {
      return new UserOrderRepositoryImpl(
          DaggerApplicationComponent.this.provideIQApiServiceProvider.get());
    }

    /**
     * Each call builds a new use case over a new repository from the shared iQ API service.
     */
    private ListenActiveOrderUsecase getListenActiveOrderUsecase() {
      return new ListenActiveOrderUsecase(getUserOrderRepositoryImpl());
    }

    @Override
    public void inject(ActiveOrderService activeOrderService) {
      injectActiveOrderService(activeOrderService);
    }

    /**
     * Sets only the listen use case on the service.
     */
    private ActiveOrderService injectActiveOrderService(ActiveOrderService instance) {
      ActiveOrderService_MembersInjector.injectListenActiveOrderUsecase(
          instance, getListenActiveOrderUsecase());
      return instance;
    }
  }

  /**
   * The builder only collects the application; NetworkModule is not configurable from outside.
   */
  private static final class Builder implements ApplicationComponent.Builder {
    private IQTaxiApplication application;

    @Override
    public Builder application(IQTaxiApplication application) {
      // Rejects null immediately with NullPointerException, so a null application never reaches
      // build().
      this.application = checkNotNull(application);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // Throws IllegalStateException if application(...) was never called.
      checkBuilderRequirement(application, IQTaxiApplication.class);
      // A fresh NetworkModule is created for each component, and all the network singletons come
      // from it.
      return new DaggerApplicationComponent(new NetworkModule(), application);
    }
  }
}
