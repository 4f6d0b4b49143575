// Distance and polyline helpers shared by the stand-in cloud code and routes.
function distanceInMeters(lat1, lng1, lat2, lng2) {
  const rad = Math.PI / 180;
  const a = Math.sin((lat2 - lat1) * rad / 2) ** 2 +
    Math.cos(lat1 * rad) * Math.cos(lat2 * rad) * Math.sin((lng2 - lng1) * rad / 2) ** 2;
  return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
}

/** Google's encoded polyline format, precision 5, as PolyUtil.decode reads it. */
function encodePolyline(points) {
  let out = '';
  let last = [0, 0];
  const encode = value => {
    let v = value < 0 ? ~(value << 1) : value << 1;
    while (v >= 0x20) {
      out += String.fromCharCode((0x20 | (v & 0x1f)) + 63);
      v >>= 5;
    }
    out += String.fromCharCode(v + 63);
  };
  for (const point of points) {
    const current = point.map(c => Math.round(c * 1e5));
    encode(current[0] - last[0]);
    encode(current[1] - last[1]);
    last = current;
  }
  return out;
}

module.exports = { distanceInMeters, encodePolyline };
