// Stand-in for the maker's `sdkcore` package (not the real SDK): the shared SDK manager, a singleton.
package sdkcore

class SdkManager private constructor() {
    companion object {
        private val shared = SdkManager()

        @JvmStatic
        fun getInstance(): SdkManager = shared
    }
}
