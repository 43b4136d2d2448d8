#!/usr/bin/env bash
# Builds Jassi, then starts the score server stand-in and the game in MicroEmulator's window.
set -e
cd "$(dirname "$0")"
mvn -q package -DskipTests
java -cp target/jassi.jar ScoreServer 18080 &
trap 'kill $!' EXIT
java -cp "$HOME/.m2/repository/org/microemu/microemulator/2.0.4/microemulator-2.0.4.jar:target/jassi.jar" \
    org.microemu.app.Main --resizableDevice 128 128 Jassi_N40 --propertiesjad stubs/score-server.jad
