/*
 * Fixed label, package name and image resource id for one app; the adapter shows the label and
 * image and builds a store link from the package.
 */
package com.selrivo.trainlivestatus.Activity;

// One of the maker's apps shown on the exit screen.
public class CommonAllApp {
    private String name;
    private String packageName;
    private int drawable;

    public CommonAllApp(String name, String packageName, int drawable) {
        this.name = name;
        this.packageName = packageName;
        this.drawable = drawable;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getDrawable() {
        return drawable;
    }
}
