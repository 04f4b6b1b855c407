package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 当前登录用户信息
 */
@Keep
public class UserInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private User user;
    private String loanAccessToken;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getLoanAccessToken() {
        return loanAccessToken;
    }

    public static class User implements Serializable {
        private static final long serialVersionUID = 1L;
        private String userNo;
        private String userName;
        private String positionName;
        private String mobile;
        private String email = "";
        private String certName;
        private String certNo;

        public String getUserNo() {
            return userNo;
        }

        public String getUserName() {
            return userName;
        }

        public String getPositionName() {
            return positionName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getCertName() {
            return certName;
        }

        public String getCertNo() {
            return certNo;
        }
    }
}
