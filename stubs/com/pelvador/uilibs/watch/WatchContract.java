// Stand-in for the live SDK's UI library (renamed, not served): the watch screen's presenter
// type, which LiveDetailsActivity holds a field of and never creates.
package com.pelvador.uilibs.watch;

public interface WatchContract {

    interface WatchPresenter {
    }
}
