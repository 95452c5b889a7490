/*
 * Holds one home-page item built in code: title, an int image value, course text, price and people
 * count. The fields are public and also have getters and setters, so both paths read and change
 * the same value.
 */
package com.garrinia.www.bean;

/**
 * Description：首页内容的Bean类
 */
public class HomeContentBean {
    public String title;
    public int image;
    public String couse;
    public String price;
    public String peopleCount;

    /**
     * There is no no-arg constructor; every item must be created with all five values.
     */
    public HomeContentBean(String title, int image, String couse, String price, String peopleCount) {
        this.title = title;
        this.image = image;
        this.couse = couse;
        this.price = price;
        this.peopleCount = peopleCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getCouse() {
        return couse;
    }

    public void setCouse(String couse) {
        this.couse = couse;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(String peopleCount) {
        this.peopleCount = peopleCount;
    }
}
