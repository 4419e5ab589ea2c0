package kotlin.text;

class Jb4 extends g9 {
}
