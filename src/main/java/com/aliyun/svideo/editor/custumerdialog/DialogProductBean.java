package com.aliyun.svideo.editor.custumerdialog;

public class DialogProductBean {

    public static class DataBean {
        public String thumb;
        private String title;
        private int price;
        private boolean selector;

        public String getTitle() {
            return title;
        }

        public int getPrice() {
            return price;
        }

        public boolean isSelector() {
            return selector;
        }

        public void setSelector(boolean selector) {
            this.selector = selector;
        }
    }
}
