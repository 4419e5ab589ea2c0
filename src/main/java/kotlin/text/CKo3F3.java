package kotlin.text;

class CKo3F3 extends LqI3 {
}
