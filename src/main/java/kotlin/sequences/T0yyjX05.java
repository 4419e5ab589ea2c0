package kotlin.sequences;

class T0yyjX05 extends sis {
}
