// Stand-in for the native ad templates' style: carries nothing.
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {

    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
