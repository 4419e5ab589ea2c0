package kotlin.sequences;

class sis {
}
