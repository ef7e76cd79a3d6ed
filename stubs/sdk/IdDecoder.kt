// Stand-in for the maker's `sdk` package (not the real SDK): the id decoder. It decodes nothing and
// hands back what it is given (hidden strings stay hidden).
package sdk

class IdDecoder(cid: String, cs: String) {
    fun decode(value: String): String = value
}
