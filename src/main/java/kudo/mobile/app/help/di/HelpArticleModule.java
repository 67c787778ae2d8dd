/*
 * Declares the Dagger Android subcomponent, with its abstract builder, that injects
 * HelpArticleActivity; the enclosing class holds no bindings.
 */
package kudo.mobile.app.help.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.help.article.HelpArticleActivity;

public abstract class HelpArticleModule {

    /**
     * Help Article sub components.
     */
    public interface HelpArticleSubcomponent extends AndroidInjector<HelpArticleActivity> {

        abstract class HelpArticleSubcomponentBuilder extends AndroidInjector.Builder<HelpArticleActivity> {

        }
    }
}
