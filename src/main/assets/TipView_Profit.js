function () {
    var points = this.points || [this];
    var s = this.x;
    for (var i = 0; i < points.length; i++) {
        s += "<br/>" + points[i].series.name + ": _单位符号_" + points[i].y.toFixed(2);
    }
    return s;
}
