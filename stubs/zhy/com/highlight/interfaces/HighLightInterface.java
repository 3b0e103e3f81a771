// Stand-in for HighLight (zhy.com.highlight): the callbacks of a guide overlay.
package zhy.com.highlight.interfaces;

public interface HighLightInterface {

    /** The anchor view has been laid out: the highlights can be placed. */
    interface OnLayoutCallback {
        void onLayouted();
    }

    /** The overlay was tapped. */
    interface OnClickCallback {
        void onClick();
    }
}
