package kotlin.text;

class LqI3 extends du8bb6LJ {
}
