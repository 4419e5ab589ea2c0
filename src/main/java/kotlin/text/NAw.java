package kotlin.text;

class NAw extends F0ngp8 {
}
