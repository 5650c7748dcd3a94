/*
 * Registers injection for CommentsActivity: a subcomponent is declared for it, and the
 * subcomponent's factory is bound into Dagger's map of injector factories under
 * CommentsActivity.class.
 */
package com.fenretix.clienttaxi.di.builders;

import com.fenretix.clienttaxi.view.order.comments.CommentsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivityBuilder_BindCommentsActivity.CommentsActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindCommentsActivity {
  private ActivityBuilder_BindCommentsActivity() {}

  @Binds
  @IntoMap
  @ClassKey(CommentsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CommentsActivitySubcomponent.Factory builder);

  /**
   * No modules are listed, so the activity can receive only what the parent component already
   * provides.
   */
  @Subcomponent
  public interface CommentsActivitySubcomponent extends AndroidInjector<CommentsActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CommentsActivity> {}
  }
}
