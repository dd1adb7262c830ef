/*
 * Holds a user's profile fields with starting defaults such as step goal 5000, height 170 and
 * weight 60. It converts height and weight through DensityUtils and maps sex to and from localized
 * strings. The sex codes are 1, 0 and -1 for unset, and getSexText and setSexText translate
 * between these codes and the same three string resources. setStep_goal applies a floor of 4000.
 */
package com.rd.rdbluetooth.bean;

import android.content.Context;

import com.rd.rdlanguage.R;

import app.utils.DensityUtils;

public class UserBean {

    private String avatar = ""; //用户头像地址
    private String nickName = ""; //用户昵称
    private String account = ""; //用户账号
    private String userId = ""; //用户id
    private String token = ""; //token
    private String birthday = ""; //用户生日
    private String platform = "0";//登录平台
    private int step_goal = 5000; //步数目标
    private int sex = -1; //性别 0女 1男
    private int age = 0; //年龄
    private int height = 170; //身高
    private int weight = 60; //体重
    private int gradeId = 1;//会员等级

    public String getAccount() {
        return account;
    }

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getGradeId() {
        return gradeId;
    }

    public int getHeight() {
        return height;
    }

    public int getHeightIn() {
        // The stored height stays in its own unit, and this value is worked out again on every
        // call through DensityUtils.toInch.
        return DensityUtils.toInch(height);
    }

    public String getNickName() {
        return nickName;
    }

    public String getPlatform() {
        return platform;
    }

    public int getSex() {
        return sex;
    }

    public String getSexText(Context context) {
        // Any code other than 1 or 0, including the default -1, shows the not_set string.
        if (sex == 1) {
            return context.getString(R.string.my_man);
        } else if (sex == 0) {
            return context.getString(R.string.my_woman);
        } else {
            return context.getString(R.string.not_set);
        }
    }

    public int getStep_goal() {
        return step_goal;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public int getWeight() {
        return weight;
    }

    public int getWeightIn() {
        // Passes the stored weight through DensityUtils.toPound on every call, and the field
        // itself is left unchanged.
        return DensityUtils.toPound(weight);
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSexText(Context context, String text) {
        // Text is matched against the same resources that getSexText returns, so the round trip
        // keeps 1 and 0. Any other text, such as the not_set string, gives -1.
        if (text.equals(context.getString(R.string.my_man))) {
            sex = 1;
        } else if (text.equals(context.getString(R.string.my_woman))) {
            sex = 0;
        } else {
            sex = -1;
        }
    }

    public void setStep_goal(int step_goal) {
        // Goals below 4000 are raised to it, so 2500 becomes 4000, and there is no upper limit.
        // The starting value 5000 never passes through this check.
        if (step_goal < 4000) {
            step_goal = 4000;
        }
        this.step_goal = step_goal;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

}
