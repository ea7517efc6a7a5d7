/*
 * Stand-in for RxSearchView of rxbinding-appcompat-v7 1.0.1 (com.jakewharton.rxbinding): Maven
 * Central serves that library only for the pre-AndroidX support SearchView, while the app binds
 * androidx.appcompat.widget.SearchView. Only the member the app calls, with the library's
 * behaviour: the current query on subscribe, then every query text change.
 */
package com.jakewharton.rxbinding.support.v7.widget;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

public final class RxSearchView {
  private RxSearchView() {
  }

  @CheckResult
  @NonNull
  public static Observable<CharSequence> queryTextChanges(@NonNull final SearchView view) {
    return Observable.create(new Observable.OnSubscribe<CharSequence>() {
      @Override
      public void call(final Subscriber<? super CharSequence> subscriber) {
        MainThreadSubscription.verifyMainThread();
        view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
          @Override
          public boolean onQueryTextChange(String newText) {
            if (!subscriber.isUnsubscribed()) {
              subscriber.onNext(newText);
              return true;
            }
            return false;
          }

          @Override
          public boolean onQueryTextSubmit(String query) {
            return false;
          }
        });
        subscriber.add(new MainThreadSubscription() {
          @Override
          protected void onUnsubscribe() {
            view.setOnQueryTextListener(null);
          }
        });
        subscriber.onNext(view.getQuery());
      }
    });
  }
}
