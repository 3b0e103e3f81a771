// Stand-in for VerticalTabLayout (q.rorbin.verticaltablayout): a tab's look, given by a TabAdapter
// as TabTitle (text, size, checked/normal colours), TabIcon and TabBadge (built by their Builders).
package q.rorbin.verticaltablayout.widget;

import android.view.View;

public interface ITabView {

    ITabView setTitle(TabTitle title);

    ITabView setBadge(TabBadge badge);

    ITabView setIcon(TabIcon icon);

    ITabView setBackground(int resId);

    View getTabView();

    class TabTitle {
        private final String content;
        private final int textSize;
        private final int colorSelected;
        private final int colorNormal;

        private TabTitle(Builder builder) {
            content = builder.content;
            textSize = builder.textSize;
            colorSelected = builder.colorSelected;
            colorNormal = builder.colorNormal;
        }

        public String getContent() {
            return content;
        }

        /** In sp. */
        public int getTextSize() {
            return textSize;
        }

        public int getColorSelected() {
            return colorSelected;
        }

        public int getColorNormal() {
            return colorNormal;
        }

        public static class Builder {
            private String content = "";
            private int textSize = 16;
            private int colorSelected = 0xFFFF4081;
            private int colorNormal = 0xFF757575;

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            public Builder setTextSize(int sp) {
                this.textSize = sp;
                return this;
            }

            public Builder setTextColor(int colorSelected, int colorNormal) {
                this.colorSelected = colorSelected;
                this.colorNormal = colorNormal;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }

    /** A tab's icon; the app's tabs have none. */
    class TabIcon {
        private TabIcon() {
        }

        public static class Builder {
            public TabIcon build() {
                return new TabIcon();
            }
        }
    }

    /** A badge's colour; with no number set on it, a badge shows nothing. */
    class TabBadge {
        private final int backgroundColor;

        private TabBadge(Builder builder) {
            backgroundColor = builder.backgroundColor;
        }

        public int getBackgroundColor() {
            return backgroundColor;
        }

        public static class Builder {
            private int backgroundColor = 0xFFE74C3C;

            public Builder setBackgroundColor(int color) {
                this.backgroundColor = color;
                return this;
            }

            public TabBadge build() {
                return new TabBadge(this);
            }
        }
    }
}
