package kotlin.text;

class g9 extends SH1z {
}
