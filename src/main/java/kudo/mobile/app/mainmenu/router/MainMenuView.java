package kudo.mobile.app.mainmenu.router;

import kudo.mobile.app.mainmenu.interactor.MainMenuInteractor;
import kudo.mobile.app.mainmenu.presentation.MainMenuPresentable;

/**
 * The one object injected into MainMenuNewActivity (as its MainMenuPresentable) and handed to
 * MainMenuViewModel (as its MainMenuInteractor).
 */
public interface MainMenuView extends MainMenuInteractor, MainMenuPresentable {
}
