package kotlin.text;

class SH1z extends rvw {
}
