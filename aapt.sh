#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AAR dependencies listed in target/aars.txt, puts
# their classes on the class path (target/classes), pins the resources that the Java code names
# to the ids of the committed R.java (public.xml), and packages the app's and the libraries'
# resources with Debian's aapt into target/app.ap_, writing R classes for the library packages.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf "$t/aar" "$t/pins" "$t/generated-sources/aapt"
mkdir -p "$t/aar" "$t/pins/values" "$t/generated-sources/aapt" "$t/classes"

res=() pkgs=()
for a in $(tr ':' ' ' < "$t/aars.txt"); do
    d="$t/aar/$(basename "$a" .aar)"
    mkdir -p "$d" && unzip -qo "$a" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d "$t/classes"; fi
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        find "$d/res" -path '*values*' -name '*.xml' \
            -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
rm -rf "$t/classes/META-INF"

# Every R.type.name that the Java code names keeps the id that R.java gives it.
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    grep -rhoP '(?<!android\.)\bR\.\K(array|color|drawable|id|layout|menu|mipmap|string|style)\.[\p{L}\w]+' \
        --include='*.java' src/main/java stubs/java | sort -u |
    awk 'NR == FNR { if ($1 == "public" && $2 == "static" && $3 == "final") type = $5
                     else if ($1 == "public" && $3 == "int") { sub(";", "", $6); id[type "." $4] = $6 }
                     next }
         $0 in id { split($0, r, ".")
                    printf "    <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", r[1], r[2], id[$0]
                    if (r[1] == "id") printf "    <item type=\"id\" name=\"%s\"/>\n", r[2] }' \
        src/main/java/com/pelnelin/murat/sqlcrud/R.java -
    echo '</resources>'
} > "$t/pins/values/public.xml"

custom="${pkgs[0]}"
extra=$(IFS=:; echo "${pkgs[*]:1}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S "$t/pins" -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -F "$t/app.ap_" -J "$t/generated-sources/aapt" \
    --custom-package "$custom" --extra-packages "$extra"
rm -f "$t/generated-sources/aapt/com/pelnelin/murat/sqlcrud/R.java"
