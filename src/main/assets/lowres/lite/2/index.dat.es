Sapporo,201,2
Hakodate,202,2
Castillo de Matsumoto,203,2
Templo Kiyomizu,204,2
Cruce de Shibuya,205,2
Asakusa,206,2
Memorial de la Paz de Hiroshima,207,2
Jardín Kenroku-en,208,2
Shirakawa-go,209,2
Lago Kawaguchi,210,2
