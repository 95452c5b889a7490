/*
 * Holds a list of DataBean entries, each pairing an image path with an adUri string. The list is
 * null until setData runs, and getData returns it without copying.
 */
package com.garrinia.www.bean;

import java.util.List;

/**
 * Description：轮播图
 */
public class CarouselFigureBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String imagePath;
        /**
         * Kept as a plain string; nothing here parses or checks it.
         */
        private String adUri;

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getAdUri() {
            return adUri;
        }

        public void setAdUri(String adUri) {
            this.adUri = adUri;
        }
    }
}
