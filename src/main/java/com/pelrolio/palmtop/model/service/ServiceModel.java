package com.pelrolio.palmtop.model.service;

/**
 * One row of the service tab: its title and the ARouter path of the module it opens.
 */
public class ServiceModel {
    private String name;
    private String path;

    public ServiceModel(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
