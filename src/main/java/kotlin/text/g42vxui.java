package kotlin.text;

class g42vxui extends NAw {
}
