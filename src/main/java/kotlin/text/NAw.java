package kotlin.text;

class NAw extends StringSearches {
}
