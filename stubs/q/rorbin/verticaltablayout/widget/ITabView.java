// Stand-in for VerticalTabLayout (q.rorbin.verticaltablayout): a tab's look, given by a TabAdapter
// as TabTitle (text, size, checked/normal colours), TabIcon and TabBadge (built by their Builders).
package q.rorbin.verticaltablayout.widget;

public interface ITabView {

    ITabView setTitle(TabTitle title);

    ITabView setBadge(TabBadge badge);

    ITabView setIcon(TabIcon icon);

    ITabView setBackground(int resId);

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
            private int textSize = 14;
            private int colorSelected = 0xFF000000;
            private int colorNormal = 0xFF808080;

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

    /** A tab's badge; the app sets only its colour and no number, so a badge shows nothing. */
    class TabBadge {
        private TabBadge() {
        }

        public static class Builder {
            public Builder setBackgroundColor(int color) {
                return this;
            }

            public TabBadge build() {
                return new TabBadge();
            }
        }
    }
}
