// Stand-in for the maker's `sdk` package (not the real SDK): the SDK start-up. It records the app id
// it is given; no outside SDK is started.
package sdk

import android.app.Application

object SdkInitializer {
    var appId: String? = null
        private set

    fun init(app: Application, appId: String) {
        this.appId = appId
    }
}
