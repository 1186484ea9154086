package app.playlist
