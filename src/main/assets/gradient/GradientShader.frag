precision mediump float;
uniform vec2 resolution;
uniform int pointerCount;
uniform vec2 pointers[2];
uniform float time;

void main() {
    vec3 color = vec3(0.0);
    for (int i = 0; i < 2; i++) {
        float d = distance(gl_FragCoord.xy, pointers[i]) / length(resolution);
        color += (0.5 + 0.5 * cos(6.283 * (time + d + vec3(0.0, 0.33, 0.67)))) * (1.0 - d);
    }
    gl_FragColor = vec4(color / float(pointerCount), 1.0);
}
