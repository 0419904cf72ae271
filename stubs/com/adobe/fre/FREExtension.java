// Stand-in for Adobe AIR's FREExtension (FlashRuntimeExtensions, not served): a native extension's initializer.
package com.adobe.fre;

public interface FREExtension {
    void initialize();

    FREContext createContext(String contextType);

    void dispose();
}
