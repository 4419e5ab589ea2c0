package kotlin.text;

class du8bb6LJ extends Jb4 {
}
