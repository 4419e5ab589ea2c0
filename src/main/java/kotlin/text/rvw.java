package kotlin.text;

class rvw extends Appendables {
}
