/*
 * Request for updating a user's profile: the app code and nickname are non-null strings, while
 * gender, goal number, height and weight are boxed Integers that stay null until set.
 */
package com.rd.rdhttp.bean.http.user;

public class UserUpdateReq {
    private String app = "9";

    /**
     * Boxed Integer rather than int, so an unset value stays null and can be told apart from 0;
     * the same holds for goalNum, height and weight.
     */
    private Integer gender;

    private Integer goalNum;

    private Integer height;

    private String nickname = "";

    private Integer weight;

    public String getApp() {
        return app;
    }

    public Integer getGender() {
        return gender;
    }

    public Integer getGoalNum() {
        return goalNum;
    }

    public Integer getHeight() {
        return height;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setGoalNum(Integer goalNum) {
        this.goalNum = goalNum;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }
}
