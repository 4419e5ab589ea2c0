package kotlin.text;

class rvw extends GC2 {
}
