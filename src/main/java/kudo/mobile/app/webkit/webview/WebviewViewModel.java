/*
 * Carries one-shot events from the web view client and network callbacks to WebviewActivity's
 * observers, exposing each SingleLiveEvent only as read-only LiveData. The two Void events use
 * call. The title and HTML use postValue, which hands the value to the main thread; if several
 * values are posted before delivery, only the last one reaches observers.
 */
package kudo.mobile.app.webkit.webview;

import android.arch.lifecycle.LiveData;
import android.support.v4.util.Pair;

import kudo.mobile.base.BaseViewModel;
import kudo.mobile.viewmodel.SingleLiveEvent;

public class WebviewViewModel extends BaseViewModel {
    private SingleLiveEvent<Void> pageStartedEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Void> errorEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<String> titleData = new SingleLiveEvent<>();
    private SingleLiveEvent<Pair<String, String>> htmlData = new SingleLiveEvent<>();

    WebviewViewModel() {
    }

    final LiveData<Void> getPageStartedEvent() {
        return this.pageStartedEvent;
    }

    final LiveData<Void> getErrorEvent() {
        return this.errorEvent;
    }

    final LiveData<String> getTitleData() {
        return this.titleData;
    }

    final LiveData<Pair<String, String>> getHtmlData() {
        return this.htmlData;
    }

    final void signalPageStarted() {
        this.pageStartedEvent.call();
    }

    final void signalError() {
        this.errorEvent.call();
    }

    final void postTitle(String title) {
        this.titleData.postValue(title);
    }

    /**
     * The content comes first and the MIME type second, which is the order loadHtmlData reads.
     */
    final void postHtml(String html, String mimeType) {
        this.htmlData.postValue(new Pair<>(html, mimeType));
    }
}
