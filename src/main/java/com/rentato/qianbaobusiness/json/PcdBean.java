package com.rentato.qianbaobusiness.json;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.Keep;

import java.util.List;

/**
 * 省市区; 三个内部类同时是 PcdDatabase 的表 provinces, citys, districts
 */
@Keep
public class PcdBean {
    private List<ProvincesBean> provinces;
    private List<CitysBean> citys;
    private List<DistrictsBean> districts;

    public List<ProvincesBean> getProvinces() {
        return provinces;
    }

    public List<CitysBean> getCitys() {
        return citys;
    }

    public List<DistrictsBean> getDistricts() {
        return districts;
    }

    @Entity(tableName = "provinces")
    public static class ProvincesBean {
        @PrimaryKey(autoGenerate = true)
        private int id;
        private String code;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    @Entity(tableName = "citys")
    public static class CitysBean {
        @PrimaryKey(autoGenerate = true)
        private int id;
        private String character;
        private String code;
        private String hot;
        private String name;
        private String open;
        private String provincecode;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCharacter() {
            return character;
        }

        public void setCharacter(String character) {
            this.character = character;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getHot() {
            return hot;
        }

        public void setHot(String hot) {
            this.hot = hot;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOpen() {
            return open;
        }

        public void setOpen(String open) {
            this.open = open;
        }

        public String getProvincecode() {
            return provincecode;
        }

        public void setProvincecode(String provincecode) {
            this.provincecode = provincecode;
        }
    }

    @Entity(tableName = "districts")
    public static class DistrictsBean {
        @PrimaryKey(autoGenerate = true)
        private int id;
        private String citycode;
        private String code;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCitycode() {
            return citycode;
        }

        public void setCitycode(String citycode) {
            this.citycode = citycode;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
