package pl.galverex.mobile.amb.data.util

fun String.addHttpsSchemeIfNeeded() : String {
    return if(this.startsWith("//")) {
        "https:$this"
    } else {
        this
    }
}
