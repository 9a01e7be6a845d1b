// Stand-in for GWT 2.3's JdtCompiler.JreIndex, which reads rt.jar: it knows the packages of the running JDK's modules.
package com.google.gwt.dev.javac;

public class JdtCompiler$JreIndex {

    public static boolean contains(String slashedPackage) {
        String name = slashedPackage.replace('/', '.');
        for (Module module : ModuleLayer.boot().modules()) {
            for (String pkg : module.getPackages()) {
                if (pkg.equals(name) || pkg.startsWith(name + ".")) {
                    return true;
                }
            }
        }
        return false;
    }
}
