package io.pandas.grading.utils

object TextUtils {
    /**
     * Html round trips end in line breaks; they are dropped so the text sits flush in its view.
     */
    fun trimTrailingWhitespace(text: CharSequence): CharSequence {
        var end = text.length
        while (end > 0 && Character.isWhitespace(text[end - 1])) end--
        return text.subSequence(0, end)
    }
}
