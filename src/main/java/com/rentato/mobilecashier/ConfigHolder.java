/*
 * Keeps one process-wide ValueListener that callers store with setConfig and read back with
 * getConfig. The holder is created lazily on the first getInstance call, and getConfig returns
 * null until setConfig runs.
 */
package com.rentato.mobilecashier;

import com.rentato.mobilecashier.b.ValueListener;

public class ConfigHolder {

    private ValueListener config;

    private static ConfigHolder instance;

    public static ConfigHolder getInstance(){
        if(instance == null){
            synchronized (ConfigHolder.class){
                if(instance == null){
                    instance = new ConfigHolder();
                }
            }
        }

        return instance;
    }

    public void setConfig(ValueListener config){
        this.config = config;
    }

    public ValueListener getConfig(){
        return config;
    }
}
