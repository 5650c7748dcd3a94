/*
 * Declares, for dagger.android, which activities, one fragment and one service can be injected.
 * Each @ContributesAndroidInjector method makes Dagger generate a subcomponent for its return
 * type, as a child of the component that includes this module. The modules listed in the
 * annotation are installed in that subcomponent only. The methods are never called; Dagger reads
 * their return types and annotations at compile time.
 */
package com.fenretix.clienttaxi.di.builders

import com.fenretix.clienttaxi.app.services.location.UserLocationService
import com.fenretix.clienttaxi.di.module.account.UserProfileModule
import com.fenretix.clienttaxi.di.module.account.UserSupportModule
import com.fenretix.clienttaxi.di.module.auth.AuthorizationModule
import com.fenretix.clienttaxi.di.module.autocomplete.LocationSearchModule
import com.fenretix.clienttaxi.di.module.autocomplete.OnMapLocationModule
import com.fenretix.clienttaxi.di.module.history.UserOrderHistoryModule
import com.fenretix.clienttaxi.di.module.main.MainActivityModule
import com.fenretix.clienttaxi.di.module.offer.ActiveOffersModule
import com.fenretix.clienttaxi.di.module.order.ActiveOrderModule
import com.fenretix.clienttaxi.di.module.order.PrepareOrderModule
import com.fenretix.clienttaxi.di.module.payment.PaymentMethodsModule
import com.fenretix.clienttaxi.di.module.payment.RegisterPaymentInstrumentModule
import com.fenretix.clienttaxi.di.module.payment.secure.CardVerificationModule
import com.fenretix.clienttaxi.di.module.promotional.PromotionalCodesModule
import com.fenretix.clienttaxi.view.auth.LoginActivity
import com.fenretix.clienttaxi.view.auth.VerificationActivity
import com.fenretix.clienttaxi.view.autocomplete.LocationSearchActivity
import com.fenretix.clienttaxi.view.autocomplete.OnMapLocationActivity
import com.fenretix.clienttaxi.view.history.UserOrderHistoryActivity
import com.fenretix.clienttaxi.view.history.details.UserOrderHistoryDetailsActivity
import com.fenretix.clienttaxi.view.main.MainActivity
import com.fenretix.clienttaxi.view.main.UserProfileActivity
import com.fenretix.clienttaxi.view.offer.ActiveOffersActivity
import com.fenretix.clienttaxi.view.order.active.ActiveOrderActivity
import com.fenretix.clienttaxi.view.order.comments.CommentsActivity
import com.fenretix.clienttaxi.view.order.prepare.PrepareOrderFragment
import com.fenretix.clienttaxi.view.order.prepare.points.WayPointsActivity
import com.fenretix.clienttaxi.view.payment.PaymentMethodsActivity
import com.fenretix.clienttaxi.view.payment.register.RegisterPaymentInstrumentActivity
import com.fenretix.clienttaxi.view.payment.secure.Card3DSecureActivity
import com.fenretix.clienttaxi.view.payment.secure.CardVerificationCodeActivity
import com.fenretix.clienttaxi.view.places.PlacesActivity
import com.fenretix.clienttaxi.view.promotional.PromotionalCodesActivity
import com.fenretix.clienttaxi.view.support.UserSupportActivity
import com.fenretix.clienttaxi.view.support.about.AboutServiceActivity
import com.fenretix.clienttaxi.view.welcome.LaunchScreenActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Abstract because it only carries binding declarations; Dagger generates the implementations.
 */
@Module
abstract class ActivityBuilder {

    /**
     * With no modules, this activity's subcomponent sees only the bindings of the parent
     * component, as do the other entries with a bare annotation.
     */
    @ContributesAndroidInjector
    abstract fun bindAboutServiceActivity(): AboutServiceActivity

    /**
     * ActiveOffersModule bindings live only inside this activity's subcomponent.
     * ServiceBuilderModule installs the same module separately for ActiveOfferService, so any
     * instance scoped to those subcomponents is created separately for each.
     */
    @ContributesAndroidInjector(modules = [ActiveOffersModule::class])
    abstract fun bindActiveOffersActivity(): ActiveOffersActivity

    /**
     * As with ActiveOffersModule, ActiveOrderModule is also installed for ActiveOrderService, in a
     * separate subcomponent.
     */
    @ContributesAndroidInjector(modules = [ActiveOrderModule::class])
    abstract fun bindActiveOrderActivity(): ActiveOrderActivity

    @ContributesAndroidInjector
    abstract fun bindCard3DSecureActivity(): Card3DSecureActivity

    @ContributesAndroidInjector(modules = [CardVerificationModule::class])
    abstract fun bindCardVerificationActivity(): CardVerificationCodeActivity

    @ContributesAndroidInjector
    abstract fun bindCommentsActivity(): CommentsActivity

    @ContributesAndroidInjector
    abstract fun bindLaunchScreenActivity(): LaunchScreenActivity

    @ContributesAndroidInjector(modules = [LocationSearchModule::class])
    abstract fun bindLocationSearchActivity(): LocationSearchActivity

    /**
     * LoginActivity and VerificationActivity both install AuthorizationModule, each in its own
     * subcomponent, so anything scoped to those subcomponents is created anew for each screen
     * rather than shared.
     */
    @ContributesAndroidInjector(modules = [AuthorizationModule::class])
    abstract fun bindLoginActivity(): LoginActivity

    @ContributesAndroidInjector(modules = [MainActivityModule::class])
    abstract fun bindMainActivity(): MainActivity

    @ContributesAndroidInjector(modules = [OnMapLocationModule::class])
    abstract fun bindOnMapLocationActivity(): OnMapLocationActivity

    @ContributesAndroidInjector(modules = [PaymentMethodsModule::class])
    abstract fun bindPaymentMethodsActivity(): PaymentMethodsActivity

    @ContributesAndroidInjector
    abstract fun bindPlacesActivity(): PlacesActivity

    /**
     * Returns a fragment rather than an activity; the annotation works the same way for it,
     * generating a subcomponent with PrepareOrderModule.
     */
    @ContributesAndroidInjector(modules = [PrepareOrderModule::class])
    abstract fun bindPrepareOrderFragment(): PrepareOrderFragment

    @ContributesAndroidInjector(modules = [PromotionalCodesModule::class])
    abstract fun bindPromotionalCodesActivity(): PromotionalCodesActivity

    @ContributesAndroidInjector(modules = [RegisterPaymentInstrumentModule::class])
    abstract fun bindRegisterPaymentInstrumentActivity(): RegisterPaymentInstrumentActivity

    /**
     * Installs two modules in one subcomponent, so UserOrderHistoryActivity receives the bindings
     * of both. A plain binding for the same type in both modules would make Dagger report a
     * duplicate at compile time.
     */
    @ContributesAndroidInjector(modules = [UserOrderHistoryModule::class, MainActivityModule::class])
    abstract fun bindUserHistoryActivity(): UserOrderHistoryActivity

    /**
     * Contributes a service rather than an activity; DaggerService injects it in onCreate through
     * this binding.
     */
    @ContributesAndroidInjector
    abstract fun bindUserLocationService(): UserLocationService

    @ContributesAndroidInjector
    abstract fun bindUserOrderHistoryDetailsActivity(): UserOrderHistoryDetailsActivity

    @ContributesAndroidInjector(modules = [UserProfileModule::class])
    abstract fun bindUserProfileActivity(): UserProfileActivity

    @ContributesAndroidInjector(modules = [UserSupportModule::class])
    abstract fun bindUserSupportActivity(): UserSupportActivity

    @ContributesAndroidInjector(modules = [AuthorizationModule::class])
    abstract fun bindVerificationActivity(): VerificationActivity

    @ContributesAndroidInjector
    abstract fun bindWayPointsActivity(): WayPointsActivity

}
